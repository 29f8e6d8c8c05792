/*
 * Holds one label and its value as a list row; both are set only by the constructor and are not
 * checked for null.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A "key: value" row; 207 pairs it with KeyValueProvider.
 */
public class KeyValueItem implements MultiItemEntity {
    private String key;
    private String value;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        // Every instance reports 207, so all such rows share one provider.
        return 207;
    }
}
