package com.fenronix.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for files the app writes.
 */
public class FileNameUtils {

    /**
     * A name from the current time to the millisecond, e.g. "20240102153045123".
     */
    public static String newName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
