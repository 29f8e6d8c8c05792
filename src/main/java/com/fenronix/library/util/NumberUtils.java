package com.fenronix.library.util;

import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Lenient number parsing and display formatting of the server's numeric strings.
 */
public class NumberUtils {

    /**
     * Parses a number; null, empty or invalid text gives 0.
     */
    public static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a whole number, dropping any fraction ("12.8" gives 12); invalid text gives 0.
     */
    public static int toInt(String value) {
        return (int) toDouble(value);
    }

    /**
     * Formats a number without trailing zeros: "12.50" gives "12.5", 10.0 gives "10", invalid
     * gives "0", null or empty gives "".
     */
    public static String formatPrice(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(text).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static boolean isZeroOrEmpty(String value) {
        return toDouble(value) == 0;
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /**
     * Text from the server may hold html tags and line breaks; both show as formatted text.
     */
    public static CharSequence formatText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text.replace("\r\n", "<br>").replace("\n", "<br>"));
    }
}
