package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A ticket code row with its state; used, refunded and void codes are struck through.
 * 206 pairs it with StrikeTextProvider.
 */
public class StrikeItem implements MultiItemEntity {
    private String key;
    private String value;
    private boolean strikeThrough;

    public StrikeItem(String key, String value, boolean strikeThrough) {
        this.key = key;
        this.value = value;
        this.strikeThrough = strikeThrough;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    @Override
    public int getItemType() {
        return 206;
    }
}
