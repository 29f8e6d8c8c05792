/*
 * Specializes the order detail for appointment orders by overriding base getters to return
 * appointment fields: the estimated check-in date as the arrival time, suit_id as the SKU id and
 * the sub-category as the SKU type. Dates are parsed with DATE_FORMAT and re-rendered in a display
 * or check format. When parsing fails, the raw string is used instead.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.fenronix.library.util.DateFormatHolder;

import java.text.ParseException;
import java.util.Date;

public class AppointOrderDetailBean extends OrderDetailBean {
    private String appointment_id;
    private int sub_sku_category_id;
    //入住时间
    private String check_in;
    private String check_out;

    private int reserve_type;
    //是否差价
    private int is_price_difference;
    //重新入住产生差价金额
    private String price_difference;


    //预计入住日期
    private String estimated_check_in_date;

    //顶部名称
    private String top_name;

    private String suit_id;


    public String getAppointId() {
        return appointment_id;
    }

    @Override
    public String getArrival_time() {
        return estimated_check_in_date;
    }

    /**
     * 获取使用日期
     *
     * @return
     */
    @Override
    public String getDateTime() {
        // Gives null when check_in is empty, the check-in date alone when check_out is empty, and
        // otherwise both dates joined by "至".
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(check_in)) {
            return null;
        }
        try {
            // A check_in that does not match DATE_FORMAT is shown unformatted rather than failing
            // the whole call; check_out is handled the same way below.
            Date d = DateFormatHolder.DATE_FORMAT.get().parse(check_in);
            sb.append(DateFormatHolder.DISPLAY_FORMAT.get().format(d));
        } catch (ParseException e) {
            e.printStackTrace();
            sb.append(check_in);
        }
        if (TextUtils.isEmpty(check_out)) {
            return sb.toString();
        }
        sb.append("至");
        try {
            Date d = DateFormatHolder.DATE_FORMAT.get().parse(check_out);
            sb.append(DateFormatHolder.DISPLAY_FORMAT.get().format(d));
        } catch (ParseException e) {
            e.printStackTrace();
            sb.append(check_out);
        }
        return sb.toString();
    }

    /**
     * 获取差价
     *
     * @return
     */
    public String getDifferencePrice() {
        return price_difference;
    }

    @Override
    public String getSkuId() {
        return suit_id;
    }

    @Override
    public int getSkuType() {
        return sub_sku_category_id;
    }

    @Override
    public String getSku_check_in() {
        // A null or empty check_in is returned unchanged, skipping the parse.
        if (TextUtils.isEmpty(check_in)) {
            return check_in;
        }
        try {
            // Uses CHECK_DATE_FORMAT rather than the display format used by getDateTime, and
            // returns the raw value on a parse error.
            Date d = DateFormatHolder.DATE_FORMAT.get().parse(check_in);
            return DateFormatHolder.CHECK_DATE_FORMAT.get().format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return check_in;
        }
    }

    @Override
    public String getSku_check_out() {
        if (TextUtils.isEmpty(check_out)) {
            return check_out;
        }
        try {
            Date d = DateFormatHolder.DATE_FORMAT.get().parse(check_out);
            return DateFormatHolder.CHECK_DATE_FORMAT.get().format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return check_out;
        }
    }

    public String getStatusName() {
        return top_name;
    }

    /**
     * 是否为差价订单
     *
     * @return
     */
    public boolean is_price_difference() {
        // Only the value 1 marks a price-difference order.
        return is_price_difference == 1;
    }


    /**
     * 是否为线上支付
     *
     * @return
     */
    public boolean onLinePaid() {
        return reserve_type == 1;
    }
}
