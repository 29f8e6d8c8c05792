/*
 * Builds a styled price string in one SpannableStringBuilder: an optional prefix, an optional
 * currency symbol (default "¥"), then the value. Each part can get its own absolute text size in
 * dp, and the number can also be split into integer and decimal sizes. Setters only store options
 * and return the builder for chaining; all work happens in build(). The value can be passed
 * through NumberUtils.formatPrice, padded to two decimals, or kept as given. Bold is applied to
 * the number only.
 */
package com.fenronix.spring.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.fenronix.library.util.NumberUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceSpanBuilder {

    private boolean formatThousands;

    private String prefix;
    private int prefixSize;

    private String symbol = "¥";
    private int    symbolSize;

    private String value;

    private int    integerSize;
    private int    decimalSize;
    private boolean formatDecimal;
    private boolean bold;



    public PriceSpanBuilder() {
    }

    /**
     * Appends prefix, symbol and number in that order; point tracks where the next part starts. A
     * size of 0 adds no span for that part. AbsoluteSizeSpan is created with dip=true, so every
     * size is in dp.
     */
    public SpannableStringBuilder build() {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        int length = 0;
        int point = 0;
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
            length = builder.length();
            if (prefixSize != 0) {
                builder.setSpan(new AbsoluteSizeSpan(prefixSize, true), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            point = length;
        }

        if (!TextUtils.isEmpty(symbol)) {
            builder.append(symbol);
            length = builder.length();
            if (symbolSize != 0) {
                builder.setSpan(new AbsoluteSizeSpan(symbolSize,true), point, length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            point = length;
        }

        // An empty or null value is replaced in the field itself, so it shows as "0" and stays "0"
        // for later builds.
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        String text;
        try {
            // Thousands formatting is checked first, so it wins even when formatDecimal is also
            // set. Any NumberFormatException falls back to the raw value.
            if (formatThousands) {
                text = NumberUtils.formatPrice(value);
            } else if (formatDecimal) {
                // The sign is dropped and Locale.US keeps '.' as the separator. For example,
                // "12.5" becomes "12.50" and "-3" becomes "3.00".
                double valueDouble = Math.abs(Double.valueOf(value));
                text = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)).format(valueDouble);
            } else {
                text = value;
            }
        } catch (NumberFormatException ignored) {
            text = value;
        }

        builder.append(text);
        int end = builder.length();
        int dotIndex = text.indexOf(".");
        // At this point length equals point, the offset of the number. Example: with no prefix and
        // symbol "¥", length is 1 and text "12.50" has dotIndex 2. So end is 3, and the decimal
        // span covers ".50" (indices 3–6), dot included.
        if (dotIndex > -1 && decimalSize > 0) {
            end = dotIndex + length;
            builder.setSpan(new AbsoluteSizeSpan(decimalSize,true),end,builder.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Without a dot or decimalSize, end is still builder.length(), so the integer size covers
        // the whole number. In the example above it covers "12" (indices 1–3).
        if(integerSize > 0){
            builder.setSpan(new AbsoluteSizeSpan(integerSize,true),point,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), point, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Convenience setter that also turns on thousands formatting. The size it takes is applied to
     * the symbol, not the number.
     */
    public PriceSpanBuilder setValueWithSize(Object value, int symbolSize) {
        setValue(value);
        setSymbolSize(symbolSize);
        setFormatThousands(true);
        return this;
    }

    public PriceSpanBuilder setPrefixSize(int prefixSize) {
        this.prefixSize = prefixSize;
        return this;
    }

    public PriceSpanBuilder setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * Enabling decimal formatting clears thousands formatting. Disabling it leaves thousands
     * formatting unchanged.
     */
    public PriceSpanBuilder setFormatDecimal(boolean formatDecimal) {
        this.formatDecimal = formatDecimal;
        if(formatDecimal){
            formatThousands = false;
        }
        return this;
    }

    public PriceSpanBuilder setIntegerSize(int integerSize) {
        this.integerSize = integerSize;
        return this;
    }

    /**
     * Any object is turned into text with String.valueOf, for example a Double 12.5 becomes
     * "12.5". Null is kept and later shown as "0".
     */
    public PriceSpanBuilder setValue(Object value) {
        if (value == null) {
            this.value = null;
        } else {
            this.value = String.valueOf(value);
        }

        return this;
    }

    /**
     * A null or empty symbol leaves the symbol out of the result entirely.
     */
    public PriceSpanBuilder setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public PriceSpanBuilder setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
        return this;
    }

    public PriceSpanBuilder setFormatThousands(boolean formatThousands) {
        this.formatThousands = formatThousands;
        return this;
    }

    public PriceSpanBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

}
