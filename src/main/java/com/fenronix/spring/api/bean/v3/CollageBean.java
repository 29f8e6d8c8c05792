/*
 * Represents one collage entry with the initiator's nickname and photo, the join and difference
 * counts and a countdown. end_time_stamp is treated as seconds. getCountDownStamp converts it once
 * into milliseconds left and uses the rectify flag to keep that conversion from running again.
 * getStrCountDown turns the remaining time into a display of days, hours, minutes, seconds and
 * tenths.
 */
package com.fenronix.spring.api.bean.v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollageBean implements MultiItemEntity {

    private String collage_id;
    private String nick_name;
    private String photo;
    private String diff_num;
    private String end_time;
    private String join_num;
    private String promotion_id;
    private String sku_id;
    private int sku_type;
    private long end_time_stamp;
    //默认规格ID
    private String default_specs_id;
    //是否初始化时间
    private boolean rectify;

    public String getCollage_id() {
        return collage_id;
    }

    /**
     * The first call multiplies end_time_stamp by 1000, subtracts the current time and stores the
     * result. Later calls return that stored value unchanged, so the remaining time does not
     * shrink between calls. An end 90 seconds from now gives about 90000.
     */
    public long getCountDownStamp() {
        if (!rectify) {
            end_time_stamp *= 1000;
            end_time_stamp -= System.currentTimeMillis();
            rectify = true;
        }
        return end_time_stamp;
    }

    public String getDiff_num() {
        return diff_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public int getSkuType() {
        return sku_type;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSpecs_id() {
        return default_specs_id;
    }

    /**
     * Works in tenths of a second. 3,723,400 ms gives tenths = 37234, which shows as "01:02:03.4".
     * Days are shown only when above zero, as "1天" before the hours. Zero or less shows "00:00:00.0".
     */
    public String getStrCountDown() {
        long tenths = getCountDownStamp() / 100;
        if (tenths <= 0) {
            return "00:00:00.0";
        }
        StringBuilder sb = new StringBuilder();
        //天
        long day = tenths / 24 / 3600 / 10;
        // Whole days are removed from tenths before the hours are computed, so the hours stay
        // below 24.
        if (day > 0) {
            sb.append(day + "天");
            tenths = tenths - day * 24 * 3600 * 10;
        }
        //时需要补0
        long s = tenths / 3600 / 10;
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s + ":");
        tenths = tenths - s * 3600 * 10;
        //分需要补0
        s = tenths / 60 / 10;
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s + ":");
        tenths = tenths - s * 60 * 10;
        //秒需要补0
        s = tenths / 10;
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s + ".");
        //小数点
        tenths = tenths - s * 10;
        sb.append(tenths);
        return sb.toString();
    }

    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * Writes end_time_stamp directly; once rectify is set, getCountDownStamp returns this value as
     * it stands.
     */
    public void setCountDown(long countDownStamp) {
        this.end_time_stamp = countDownStamp;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

}
