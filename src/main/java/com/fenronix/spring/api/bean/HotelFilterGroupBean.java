/*
 * One group of filter options: a display title, a type key, a multi-select flag and its KeyValue
 * options.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class HotelFilterGroupBean {

    //显示文字
    private String title;
    //筛选分组的含义
    private String type;

    //是否多选
    private String multi_select;

    private ArrayList<KeyValue> tags;

    public ArrayList<KeyValue> getTag() {
        return tags;
    }

    /**
     * Presets multi_select to "1" before any fields are filled. A group whose response omits the
     * key keeps "1".
     */
    public HotelFilterGroupBean() {
        multi_select = "1";
    }

    public String getTitle() {
        return title;
    }

    public boolean isMulti() {
        return AppUtils.isTrueValue(multi_select);
    }

    /**
     * Falls back to title when type is null or empty. For example, title "Price" with no type
     * yields "Price".
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) return title;
        return type;
    }
}
