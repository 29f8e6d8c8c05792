/*
 * List item for a section title, identified by item type 9998.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.api.bean.TitleEntry;

public class SpringTitleItem extends TitleEntry {

    public SpringTitleItem(String title) {
        super(title);
    }

    @Override
    public int getItemType() {
        // Same value that SpringTitleAdapter.viewType() returns.
        return 9998;
    }
}
