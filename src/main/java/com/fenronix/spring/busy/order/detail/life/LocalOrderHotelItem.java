/*
 * Wraps the order bean as the hotel row. Its type 2010 matches LocalOrderHotelBinder.viewType,
 * which is how the adapter picks that binder.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocalOrderHotelItem implements MultiItemEntity {

    private LocalOrderDetailBean bean;

    public LocalOrderHotelItem(LocalOrderDetailBean bean) {
        this.bean = bean;
    }

    public LocalOrderDetailBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return 2010;
    }
}
