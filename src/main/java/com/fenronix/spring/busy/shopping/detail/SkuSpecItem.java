/*
 * A text list item that also carries a separate value; SkuSpecAdapter shows the two as
 * "value:text".
 */
package com.fenronix.spring.busy.shopping.detail;

import com.fenronix.spring.widget.f0.item.TextItem;

public class SkuSpecItem extends TextItem {
    private String value;

    public SkuSpecItem(String valueText, String value) {
        super(valueText);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value 9999 matches what SkuSpecAdapter.viewType() returns; change both together.
     */
    @Override
    public int getItemType() {
        return 9999;
    }
}
