/*
 * Data-free row that always reports item type 0.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlaceholderItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
