package com.fenronix.spring.api.bean;

import com.flyco.tablayout.c.b;

public class RankTag implements b {

    private String page_id;
    private String title;

    public String getPageId() {
        return page_id;
    }

    /**
     * Returns title unchanged as the tab text.
     */
    @Override
    public String getTabTitle() {
        return title;
    }
}
