package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * A banner shown on a hotel page.
 */
public class HotelAdsEntry implements Serializable {
    private String title;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return img_url;
    }
}
