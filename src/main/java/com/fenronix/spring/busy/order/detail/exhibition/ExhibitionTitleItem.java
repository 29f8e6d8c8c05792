/*
 * Holds the title text for one booth block; its item type 209 is the view type
 * ExhibitionTitleProvider returns, so that provider draws it.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExhibitionTitleItem implements MultiItemEntity {

    private String text;

    public ExhibitionTitleItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 209;
    }
}
