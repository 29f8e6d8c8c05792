/*
 * Holds one image URL and a numeric type, where type 1 marks a cover image.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private int img_type;
    private String img_url;

    public String getImgUrl() {
        return this.img_url;
    }

    public boolean isCoverImage() {
        return this.img_type == 1;
    }
}
