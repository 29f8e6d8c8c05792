/*
 * Read-only title and content pair; no setter here assigns either field, so both stay null unless
 * set by other means.
 */
package com.fenronix.spring.api.bean;

public class ContentTitle {

    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }


}
