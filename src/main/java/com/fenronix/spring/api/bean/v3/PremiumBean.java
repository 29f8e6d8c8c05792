/*
 * Describes one dated premium slot: whether it is valid, how many remain, and the date turned into
 * an int.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.fenronix.library.util.NumberUtils;

public class PremiumBean {
    private String date;
    private int valid;
    private int residue_number;

    /**
     * Valid only when the flag is 1 and residue_number is above zero.
     */
    public boolean getValid() {
        return valid == 1 && residue_number > 0;
    }

    public int getNumber() {
        return residue_number;
    }

    /**
     * Strips hyphens and parses what is left, so "12-34" gives 1234; a null or empty date gives 0.
     */
    public int getTime() {
        if (!TextUtils.isEmpty(date)) {
            return NumberUtils.toInt(date.replace("-", ""));
        }
        return 0;
    }

}
