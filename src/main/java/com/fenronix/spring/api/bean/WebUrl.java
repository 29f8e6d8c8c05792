/*
 * Pairs a title with a web URL, both read-only strings.
 */
package com.fenronix.spring.api.bean;

public class WebUrl {

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    private String title;
    private String webUrl;

}
