/*
 * Extends the general goods detail with a flash sale's start and end dates, a remind flag and two
 * values set from outside: a sale status and a countdown in seconds. SkuDetailPresenter fills
 * saleStatus and countDown from start_date and end_date. The screen then reads the labels and
 * formatted texts built here from those values.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import android.text.TextUtils;

import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.busy.life.sku.GoodsDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GoodsActSkuDetailBean extends GoodsDetailBean {
    /**
     * 1 before the start, 2 during the sale, 3 after the end, as the presenter sets it; 0 until
     * set.
     */
    private int saleStatus;
    /**
     * Whole seconds left until the start or the end; the presenter does not set it for an ended
     * sale.
     */
    private long countDown;

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    private String start_date;
    private String end_date;
    private String remind;

    public String getRemind() {
        return remind;
    }

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    public boolean hasRemind() {
        return TextUtils.equals("1", remind);
    }

    public long getCountDown() {
        return countDown;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getStrNotice() {
        String strStart = start_date;
        try {
            // Parsed with the shared date-time pattern; if parsing throws ParseException, strStart
            // keeps the raw start_date, so the notice still appears, just unformatted.
            Date date = DateFormatHolder.DATE_TIME_FORMAT.get().parse(start_date);
            // Example: a start at 14:00 on March 5 becomes "3月5日14点"; month, day and hour carry no
            // zero padding.
            SimpleDateFormat format = new SimpleDateFormat("M月d日H点", Locale.CHINESE);
            strStart = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The suffix is appended in both the formatted and the fallback case.
        return strStart + "开抢";
    }

    /**
     * Example: countDown 90061 gives days 1, dayRest 3661, hours 1, minutes 1, seconds 1,
     * producing "1天:01:01:01". Days are never padded.
     */
    public String getStrCountDown() {
        int days = (int) (countDown / (3600 * 24));
        // days * 3600 * 24 is int arithmetic, which stays in range only while days is below
        // 24,855.
        int dayRest = (int) (countDown - days * 3600 * 24);
        int hours = dayRest / 3600;
        int hourRest = dayRest - hours * 3600;
        int minutes = hourRest / 60;
        int seconds = hourRest - minutes * 60;

        StringBuffer buffer = new StringBuffer();
        // Hours, minutes and seconds are padded to two digits, but days are printed as is, so a
        // countDown of 0 gives "0天:00:00:00".
        buffer.append(days + "天:");
        if (hours < 10) {
            buffer.append("0");
        }
        buffer.append(hours + ":");
        if (minutes < 10) {
            buffer.append("0");
        }
        buffer.append(minutes + ":");
        if (seconds < 10) {
            buffer.append("0");
        }
        buffer.append(seconds);
        return buffer.toString();
    }

    /**
     * Supplies the label shown before getStrCountDown's text; status 2 and the unset value 0 both
     * fall to the default.
     */
    public String getStrCountDownTitle() {
        // 1: not started yet, 3: ended, otherwise on sale
        switch (saleStatus) {
            case 1:
                return "距开抢";
            case 3:
                return "已结束";
            default:
                return "距结束";
        }
    }
}
