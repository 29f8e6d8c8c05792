package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.ContentTitle;

public class TitleItem implements MultiItemEntity {
    private String title;
    private String content;

    /**
     * Copies title and content once, so contentTitle must be non-null and later changes to it are
     * not seen.
     */
    public TitleItem(ContentTitle contentTitle, boolean hasRefund) {
        title = contentTitle.getTitle();
        content = contentTitle.getContent();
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
