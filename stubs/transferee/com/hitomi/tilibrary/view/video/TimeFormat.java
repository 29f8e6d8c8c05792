// Stand-in for Transferee's video time formatting: milliseconds to "mm:ss".
package com.hitomi.tilibrary.view.video;

import java.util.Locale;

public class TimeFormat {
    public static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
