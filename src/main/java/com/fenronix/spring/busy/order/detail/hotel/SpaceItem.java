/*
 * Data-free entry reporting type 2049, the grey spacer row that SpaceProvider draws.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpaceItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 2049;
    }
}
