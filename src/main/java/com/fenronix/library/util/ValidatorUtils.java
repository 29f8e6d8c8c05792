/*
 * Masks the middle of a string and checks whether text is an 11-digit mobile number.
 */
package com.fenronix.library.util;

import android.text.TextUtils;

public class ValidatorUtils {

    public static String maskMiddle(String src) {
        // Strings of six characters or fewer come back unchanged; longer ones keep the first 3 and
        // last 4 characters, e.g. abcdefghijk becomes abc****hijk.
        if (TextUtils.isEmpty(src) || src.length() <= 6) {
            return src;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(src.substring(0, 3));
        sb.append("****");
        sb.append(src.substring(src.length() - 4));
        return sb.toString();
    }

    /**
     * 校验字符串长度
     *
     * @param str
     * @param length
     * @return
     */
    private static boolean hasLength(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else if (str.length() == length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 校验手机号码格式
     *
     * @param str
     * @return
     */
    private static boolean matchesPhonePattern(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Starts with 1, then a digit from 3 to 9, then nine more digits, 11 in all, which
            // matches the length check in isPhoneNumber.
            String telRegex = "[1][3456789]\\d{9}";
            return str.matches(telRegex);
        }
    }

    /**
     * 手机号参数校验
     *
     * @param str
     * @return
     */
    public static boolean isPhoneNumber(String str) {
        if (hasLength(str, 11) && matchesPhonePattern(str)) {
            return true;
        }
        return false;
    }

}
