/*
 * Checks that text has an email address's shape, after trimming surrounding spaces; null or empty
 * text fails.
 */
package com.fenronix.library.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
