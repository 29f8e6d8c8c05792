/*
 * Read-only title and subtitle for a section header row. It reports VipCardAdapter.HEADER_ITEM as
 * its type, so that adapter inflates the header layout and binds it through its header branch.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HeaderItem implements MultiItemEntity {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getItemType() {
        return VipCardAdapter.HEADER_ITEM;
    }
}
