/*
 * One priced entry with a date, a number, a sold count and a validity flag; price and date are
 * reshaped when read, while the raw strings are kept as set.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

public class PriceBean {

    private String date;
    private String number;
    private String valid;
    private String price;
    private String sold;

    public PriceBean() {
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Blank unless the price parses above zero. Otherwise the price is formatted with
     * NumberUtils.formatPrice.
     */
    public String getPrice() {
        return NumberUtils.toDouble(price) > 0 ? NumberUtils.formatPrice(price) : "";
    }

    public String getSold() {
        return sold;
    }

    /**
     * Strips every dash from date and parses the rest with NumberUtils.toInt. A year-month-day
     * string with zero-padded parts, once parsed, becomes one integer in which later dates compare
     * larger. A null or empty date gives 0 without parsing.
     */
    public int getTime() {
        int result = 0;
        if (!TextUtils.isEmpty(date)) {
            String dateDigits = date.replace("-", "");
            result = NumberUtils.toInt(dateDigits);
        }
        return result;
    }

    /**
     * Delegates to AppUtils.isTrueValue on the raw valid string.
     */
    public boolean getValid() {
        return AppUtils.isTrueValue(valid);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
