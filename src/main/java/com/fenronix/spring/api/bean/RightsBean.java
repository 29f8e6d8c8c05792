package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * One membership right: its title and description.
 */
public class RightsBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
