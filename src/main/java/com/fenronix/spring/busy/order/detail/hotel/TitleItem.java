package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.ContentTitle;

public class TitleItem implements MultiItemEntity {
    private String title;
    private String content;

    /**
     * Copies title and content once, so t must be non-null and later changes to it are not seen.
     */
    public TitleItem(ContentTitle t, boolean hasRefund) {
        title = t.getTitle();
        content = t.getContent();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 204;
    }

}
