/*
 * Serializable guide record holding an id, title, content and image. getGuideId exposes guide_id
 * under a camel-case name, and no setters exist here, so the fields are read-only through this
 * class.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * <p>
 * guide_id
 * name
 * content
 * img
 *
 */

public class GuideBean implements Serializable {
    /**
     * 向导id
     */


    private String guide_id;

    /**
     * 标题
     */


    private String name;

    /**
     * 显示内容
     */

    private String content;


    /**
     * 图片
     */

    private String img;

    public String getContent() {
        return content;
    }

    public String getGuideId() {
        return guide_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
