/*
 * A list row that wraps one TitleContent value for the title-content provider.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.TitleContent;

public class TitleContentItem implements MultiItemEntity {
    private TitleContent content;

    public TitleContent getContent() {
        return this.content;
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
