/*
 * Card right scene item that adds a background image and a usage status for a multi-type list.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardIncrementItem extends CardRightScene implements MultiItemEntity {
    private String img;
    private UseStatus content;

    public String getBgUrl() {
        return img;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0.
        return 0;
    }

    public UseStatus getUseStatus() {
        return content;
    }
}
