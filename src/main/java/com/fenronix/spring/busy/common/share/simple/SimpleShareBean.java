/*
 * Serializable value holder for a simple share: a title, a path and a thumbnail URL fixed at
 * construction.
 */
package com.fenronix.spring.busy.common.share.simple;

import android.text.TextUtils;

import java.io.Serializable;

public class SimpleShareBean implements Serializable {
    private String title;

    private String thumbImgUrl;

    private String path;


    public SimpleShareBean(String title, String thumbImgUrl, String path) {
        this.title = title;
        this.path = path;

        // Non-empty URLs get a fixed query suffix appended; null or empty input stores "", so
        // getThumbImgUrl never returns null.
        if (!TextUtils.isEmpty(thumbImgUrl)) {
            this.thumbImgUrl = thumbImgUrl + "?imageView2/1/w/250/h/200";
        } else {
            this.thumbImgUrl = "";
        }
    }

    public String getPath() {
        return path;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public String getTitle() {
        return title;
    }
}
