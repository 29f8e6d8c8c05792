/*
 * Extends the generic paged ListData with two KeyValue lists, type and channel, exposed as
 * getTypes and getChannels and returned as stored, not copied.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

import java.util.ArrayList;

/**
 * 优惠券分页, 分类和渠道列表
 *
 */

public class CouponPoolListData<T> extends ListData<T> {
    private ArrayList<KeyValue> type;
    private ArrayList<KeyValue> channel;

    public ArrayList<KeyValue> getChannels() {
        return channel;
    }

    public ArrayList<KeyValue> getTypes() {
        return type;
    }
}
