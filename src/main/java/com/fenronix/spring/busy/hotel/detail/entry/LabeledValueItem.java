/*
 * A list row that stores a label and a value under a fixed item type. Only the label has a getter.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LabeledValueItem implements MultiItemEntity {
    private String label;
    private String value;

    public LabeledValueItem(String label, String value) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int getItemType() {
        return 100;
    }
}
