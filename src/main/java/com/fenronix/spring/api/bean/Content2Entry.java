/*
 * List entry with view type 6 whose HTML text is converted once by AppUtils.fromHtml in the
 * constructor; getContent returns that cached CharSequence.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.AppUtils;

public class Content2Entry implements MultiItemEntity {

    private CharSequence content;

    public Content2Entry(String content) {
        this.content = AppUtils.fromHtml(content);
    }

    public CharSequence getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
