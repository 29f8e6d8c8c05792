/*
 * Immutable label and value pair for one DIY detail row. The multi-type adapter chooses the row
 * layout from getItemType.
 */
package com.fenronix.spring.busy.home.diy.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Label and value row (type 0) of the DIY detail list.
 */
public class DetailItemBean implements MultiItemEntity {
    private final String label;
    private final String value;

    public DetailItemBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        // Type 0 sets this row apart from TitleBean's type 1 in the same list.
        return 0;
    }
}
