/*
 * A TitleEntry with its own fixed item type, so a secondary-title provider renders it instead of
 * the plain title one.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.fenronix.spring.api.bean.TitleEntry;

public class SecondaryTitleEntry extends TitleEntry {
    public SecondaryTitleEntry(String title) {
        super(title);
    }

    @Override
    public int getItemType() {
        return 1002;
    }
}
