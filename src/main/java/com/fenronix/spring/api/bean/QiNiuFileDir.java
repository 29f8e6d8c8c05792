/*
 * Builds an upload directory path from the current year and month, with an optional prefix between
 * them.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

public class QiNiuFileDir implements Serializable {
    private String pre;

    /**
     * Reads the clock on every call, so the result changes across months. In March with pre set to
     * img it gives year/img/03/, and with an empty pre it gives year/03/.
     */
    public String getDir() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//calendar月份从0开始计数
        StringBuffer buffer = new StringBuffer();
        buffer.append(year).append("/");
        if (!TextUtils.isEmpty(pre)) {
            buffer.append(pre).append('/');
        }
        if (month < 10) {
            buffer.append(0);
        }
        return buffer.append(month).append("/").toString();
    }

    public void setPre(String pre) {
        this.pre = pre;
    }
}
