/*
 * A list row with a title and a subtitle. The subtitle is a public field that can be set directly,
 * and the title is read-only through its getter.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitledTextItem implements MultiItemEntity {
    private String title;
    public String subtitle;

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
