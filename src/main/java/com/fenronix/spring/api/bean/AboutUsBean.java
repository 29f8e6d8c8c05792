/*
 * Holds a page title and a list of Data entries, each a title with a web address. There are only
 * getters, so the values come in through the fields; getWebUrl returns web_url.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

/**
 * The "about us" page: a list of titled links.
 */
public class AboutUsBean {
    private String title;
    private List<Data> data;

    public String getTitle() {
        return title;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String web_url;

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return web_url;
        }
    }
}
