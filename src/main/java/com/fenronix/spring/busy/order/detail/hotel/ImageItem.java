/*
 * Data-free entry reporting type 203, the guard image row that ImageProvider draws.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImageItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 203;
    }

}
