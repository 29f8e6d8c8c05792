/*
 * Wraps a RoomOrderDetailBean as one list row whose type, 2011, sends it to
 * RoomOrderDetailProvider.
 */
package com.fenronix.spring.busy.order.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomOrderDetailItem implements MultiItemEntity {
    private RoomOrderDetailBean bean;

    public RoomOrderDetailItem(RoomOrderDetailBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        // Must match RoomOrderDetailProvider.viewType(), or this row has no provider to draw it.
        return 2011;
    }

    public RoomOrderDetailBean getBean() {
        return bean;
    }
}
