/*
 * Describes a pop-up window with an image, a start and end time kept as raw strings, and jump
 * data.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

public class HomeWindows {

    private String give_start;//弹窗开始时间
    private String give_end;//弹窗结束时间
    private String pop_id;//弹窗ID
    private String img_url;//弹窗图片
    private String is_click;//是否点击过
    private int type;//跳转类型
    private String jump_id;
    private String hotel_id;
    private String sku_type;

    public boolean show() {
        // Shown only when is_click is not a true value by AppUtils.isTrueValue and img_url is
        // non-empty; an empty image hides the window even if it was never clicked.
        return !AppUtils.isTrueValue(is_click) && !TextUtils.isEmpty(img_url);
    }

    public String getId() {
        return pop_id;
    }

    public String getGive_end() {
        return give_end;
    }

    public String getGive_start() {
        return give_start;
    }

    public int getType() {
        return type;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public int getSkuType() {
        // sku_type is a string, converted with NumberUtils.toInt on each call.
        return NumberUtils.toInt(sku_type);
    }


    public String getJumpId() {
        return jump_id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getUrl() {
        // getUrl and getJumpId both return jump_id.
        return jump_id;
    }

}
