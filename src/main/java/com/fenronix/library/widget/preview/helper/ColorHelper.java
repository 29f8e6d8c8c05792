package com.fenronix.library.widget.preview.helper;

import java.util.Locale;

public class ColorHelper {
    /**
     * Black at the given opacity as a colour string: 1 gives "#FF000000", 0.5 gives "#7F000000".
     */
    public static String alphaColor(float alpha) {
        int value = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        return String.format(Locale.US, "#%02X000000", value);
    }
}
