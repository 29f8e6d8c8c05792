/*
 * A TitleEntry whose fixed item type routes it to a provider separate from the plain title row.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.fenronix.spring.api.bean.TitleEntry;

public class FooterTitleEntry extends TitleEntry {
    public FooterTitleEntry(String title) {
        super(title);
    }

    @Override
    public int getItemType() {
        return 9999;
    }
}
