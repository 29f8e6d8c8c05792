package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Bottom action row (2015). hidden switches ButtonProvider between two button layouts, and type is
 * passed unchanged to applyRefund.
 */
public class ButtonItem implements MultiItemEntity {
    private String orderNo;
    private String text;
    private boolean hidden;
    private int type;

    public ButtonItem(String orderNo, String text, boolean hidden, int type) {
        this.orderNo = orderNo;
        this.text = text;
        this.hidden = hidden;
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * Inverse of hidden; a new item with hidden false is visible.
     */
    public boolean isVisible() {
        return !hidden;
    }

    @Override
    public int getItemType() {
        return 2015;
    }

}
