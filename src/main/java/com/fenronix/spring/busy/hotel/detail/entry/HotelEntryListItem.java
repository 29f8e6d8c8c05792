/*
 * A single list row that holds a copy of a list of project entries plus a fixed flag that says
 * whether the row can expand.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HotelProjectEntry;

import java.util.ArrayList;

public class HotelEntryListItem implements MultiItemEntity {
    private ArrayList<HotelProjectEntry> entries;
    private boolean expandable;

    public HotelEntryListItem(ArrayList<HotelProjectEntry> list, boolean expandable) {
        this.expandable = expandable;
        // Copies the input rather than keeping it, so later changes to the caller's list do not
        // reach this row. A null input gives an empty list, never a null one.
        this.entries = new ArrayList<>();
        if (list != null) {
            this.entries.addAll(list);
        }
    }

    /**
     * Returns the row's own copy, so changes made through it do change this row.
     */
    public ArrayList<HotelProjectEntry> getEntries() {
        return this.entries;
    }

    public boolean isExpandable() {
        return this.expandable;
    }

    @Override
    public int getItemType() {
        return 27;
    }
}
