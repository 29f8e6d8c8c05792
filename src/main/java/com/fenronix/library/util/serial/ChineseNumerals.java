package com.fenronix.library.util.serial;

/**
 * Writes a number below 100 in Chinese numerals: 3 gives 三, 12 gives 十二, 21 gives 二十一.
 */
public class ChineseNumerals {
    private static final String DIGITS = "零一二三四五六七八九";

    public static String toChinese(int number) {
        if (number < 10) {
            return String.valueOf(DIGITS.charAt(number));
        }
        String tens = number / 10 == 1 ? "" : String.valueOf(DIGITS.charAt(number / 10));
        String ones = number % 10 == 0 ? "" : String.valueOf(DIGITS.charAt(number % 10));
        return tens + "十" + ones;
    }
}
