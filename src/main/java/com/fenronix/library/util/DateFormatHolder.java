package com.fenronix.library.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date patterns shared by the app, one SimpleDateFormat a thread (it is not thread safe).
 */
public class DateFormatHolder {
    /** The server's dates, e.g. 2021-05-01. */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = create("yyyy-MM-dd");
    /** The server's times, e.g. 2021-05-01 09:30:00. */
    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = create("yyyy-MM-dd HH:mm:ss");
    /** Dates shown to the user, e.g. 2021.05.01. */
    public static final ThreadLocal<SimpleDateFormat> DISPLAY_FORMAT = create("yyyy.MM.dd");
    /** Check-in and check-out days, e.g. 05月01日. */
    public static final ThreadLocal<SimpleDateFormat> CHECK_DATE_FORMAT = create("MM月dd日");

    private static ThreadLocal<SimpleDateFormat> create(String pattern) {
        return ThreadLocal.withInitial(() -> new SimpleDateFormat(pattern, Locale.CHINA));
    }
}
