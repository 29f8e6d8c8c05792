/*
 * Data-free entry whose only role is to report item type 205, which EmptyProvider renders.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmptyItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 205;
    }
}
