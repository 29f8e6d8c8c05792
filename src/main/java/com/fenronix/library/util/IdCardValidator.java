/*
 * Checks whether a string is a well-formed mainland Chinese resident ID number of 15 or 18
 * characters. isValidIdCard runs four checks in order (character pattern, two-digit region prefix
 * against a fixed table, birth date, then the 18-character check digit) and stops at the first
 * that fails. The pattern check must come first: it guarantees only digits, plus an optional final
 * uppercase X, and a length of 15 or 18, which the later substring and parseInt calls rely on.
 */
package com.fenronix.library.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    /**
     * Keys are the first two digits of the number; only whether a key is present matters, and the
     * names are never compared.
     */
    private static SparseArray<String> provinceNames = new SparseArray<>();

    static {
        provinceNames.put(11, "北京");
        provinceNames.put(12, "天津");
        provinceNames.put(13, "河北");
        provinceNames.put(14, "山西");
        provinceNames.put(15, "内蒙古");

        provinceNames.put(21, "辽宁");
        provinceNames.put(22, "吉林");
        provinceNames.put(23, "黑龙江");

        provinceNames.put(31, "上海");
        provinceNames.put(32, "江苏");
        provinceNames.put(33, "浙江");
        provinceNames.put(34, "安徽");
        provinceNames.put(35, "福建");
        provinceNames.put(36, "江西");
        provinceNames.put(37, "山东");

        provinceNames.put(41, "河南");
        provinceNames.put(42, "湖北");
        provinceNames.put(43, "湖南");
        provinceNames.put(44, "广东");
        provinceNames.put(45, "广西");
        provinceNames.put(46, "海南");

        provinceNames.put(50, "重庆");
        provinceNames.put(51, "四川");
        provinceNames.put(52, "贵州");
        provinceNames.put(53, "云南");
        provinceNames.put(54, "西藏");

        provinceNames.put(61, "陕西");
        provinceNames.put(62, "甘肃");
        provinceNames.put(63, "青海");
        provinceNames.put(64, "宁夏");
        provinceNames.put(65, "新疆");

        provinceNames.put(71, "台湾");
        provinceNames.put(81, "香港");
        provinceNames.put(82, "澳门");
        provinceNames.put(91, "国外");

        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
            }
        };
    }

    /**
     * Copies capture groups 2 to 4 into slots 0 to 2, e.g. birth digits 19900307 give {1990, 3,
     * 7}; if the pattern does not match, all slots stay 0 and the date check later fails on month
     * 0.
     */
    private static int[] getNumbers(String regex, String str) {
        Matcher matcher = Pattern.compile(regex).matcher(str);
        int[] pointStringArr = new int[3];
        while (matcher.find()) {
            for (int i = 3; i > 0; i--) {
                pointStringArr[i - 1] = Integer.parseInt(matcher.group(i + 1));
            }
        }
        return pointStringArr;
    }

    private static boolean isBirthDateValid(String idCard) {

        boolean isValidate = false;
        if (idCard.length() == 15) {
            int[] birthYearMonthDay = getNumbers("^(\\d{6})(\\d{2})(\\d{2})(\\d{2})(\\d{3})$", idCard);
            // 15位身份证的年份只有两位
            int year = 1900 + birthYearMonthDay[0];
            int month = birthYearMonthDay[1];
            int day = birthYearMonthDay[2];
            isValidate = isValidBirthday(year, month, day);
        } else if (idCard.length() == 18) {
            int[] birthYearMonthDay = getNumbers("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$", idCard);
            int year = birthYearMonthDay[0];
            int month = birthYearMonthDay[1];
            int day = birthYearMonthDay[2];
            isValidate = isValidBirthday(year, month, day);
        }
        return isValidate;
    }

    private static boolean isCheckDigitValid(String idCard) {

        if (idCard.length() == 18) {
            // The first 17 digits are multiplied by these weights and summed, and the sum modulo
            // 11 indexes VALIDATE; e.g. a sum of 13 gives index 2, so the last character must be
            // X.
            final int[] WEIGHT = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            final char[] VALIDATE = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
            int[] res = new int[17];
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                res[i] = Integer.parseInt(idCard.substring(i, i + 1)) * WEIGHT[i];
                sum += res[i];
            }
            // Compares as strings, so a lowercase x would never match; the pattern check already
            // rejects it.
            return TextUtils.equals(String.valueOf(VALIDATE[sum % 11]), idCard.substring(17, 18));
        } else if (idCard.length() == 15) {
            // 15-character numbers have no check character and pass this step.
            return true;
        } else {
            return false;
        }
    }

    private static boolean isRegionValid(String idCard) {

        // A number starting 11 is found in the table; one starting 10 is not and fails.
        Integer provinceCode = Integer.parseInt(idCard.substring(0, 2));
        String province = provinceNames.get(provinceCode);
        return !TextUtils.isEmpty(province);
    }

    private static boolean isTypeValid(String idCard) {

        final String regex = "(^\\d{15}$)|(^\\d{17}(\\d|X)$)";
        return regexMatches(regex, idCard);
    }

    private static boolean regexMatches(String regex, String str) {
        return Pattern.compile(regex).matcher(str).matches();
    }

    public static boolean isValidIdCard(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        }
        if (!isTypeValid(cardNo)) {
            return false;
        }

        if (!isRegionValid(cardNo)) {
            return false;
        }

        if (!isBirthDateValid(cardNo)) {
            return false;
        }
        return isCheckDigitValid(cardNo);
    }

    private static boolean isValidBirthday(int year, int month, int day) {
        if (!isValidDate(year, month, day)) {
            return false;
        }
        // The accepted range moves with the device clock: in year Y, birth years Y−100 through Y−3
        // pass, both ends included.
        final Calendar cal = Calendar.getInstance();
        final int nowYear = cal.get(Calendar.YEAR);

        int ageLimit = 3;
        int maxAge = 100;

        int minYear = nowYear - ageLimit;
        int maxYear = nowYear - maxAge;
        return !(year < maxYear) && !(year > minYear);
    }

    private static boolean isValidDate(int year, int month, int day) {
        // Month lengths follow the Gregorian rules; February has 29 days when the year is
        // divisible by 400, or by 4 but not by 100, so 2000 allows the 29th and 1900 does not.
        if (month >= 1 && month <= 12) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    if (day >= 1 && day <= 31) {
                        return true;
                    }
                    return false;
                case 4:
                case 6:
                case 9:
                case 11:
                    if (day >= 1 && day <= 30) {
                        return true;
                    }
                    return false;
                case 2:
                    if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
                        // 闰年
                        if (day >= 1 && day <= 29) {
                            return true;
                        }
                        return false;
                    } else {
                        // 平年
                        if (day >= 1 && day <= 28) {
                            return true;
                        }
                        return false;
                    }
            }
            return false;
        }
        return false;
    }


}
