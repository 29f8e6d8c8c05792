/*
 * A rank tab: page_id identifies the page, and title gives the text shown on the tab.
 */
package com.fenronix.spring.api.bean;

import com.flyco.tablayout.listener.ITabEntity;

public class RankTag implements ITabEntity {

    private String page_id;
    private String title;

    public String getPageId() {
        return page_id;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
