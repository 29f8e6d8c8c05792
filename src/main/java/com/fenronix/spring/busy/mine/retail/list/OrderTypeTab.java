/*
 * Tab entry that pairs a visible title with a key, which OrderListActivity passes to its page as
 * the order category.
 */
package com.fenronix.spring.busy.mine.retail.list;

import com.flyco.tablayout.listener.ITabEntity;

import java.io.Serializable;

public class OrderTypeTab implements ITabEntity, Serializable {

    private String title;
    private String key;

    public OrderTypeTab(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getTabTitle() {
        return title;
    }


}
