/*
 * Serializable value holder for one card give, built once through its constructor and read by
 * GiveFragment. Only title, thumbnail, cardId, source and remark are assigned. linkUrl has no
 * setter and is never assigned, so getLinkUrl returns null and readers fall back to their own
 * link.
 */
package com.fenronix.spring.busy.mine.card.old.give;

import android.text.TextUtils;

import com.fenronix.library.util.LogUtils;

import java.io.Serializable;

public class GiveBean implements Serializable {
    private String title, linkUrl, thumbImgUrl, remark;

    private String cardId, source;

    public GiveBean(String title, String imageUrl, String cardId, String source, String remark) {
        this.title = title;
        if (!TextUtils.isEmpty(imageUrl)) {
            // A non-empty image URL gets a fixed query suffix asking for width 250 and height 200.
            // A null or empty URL becomes "", so getThumbImgUrl never returns null.
            this.thumbImgUrl = imageUrl + "?imageView2/1/w/250/h/200";
        } else {
            this.thumbImgUrl = "";
        }
        LogUtils.debug("ShareBean", "ImageUrl:" + thumbImgUrl);
        this.cardId = cardId;
        this.source = source;
        this.remark = remark;
    }

    public String getCardId() {
        return cardId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public String getTitle() {
        return title;
    }
}
