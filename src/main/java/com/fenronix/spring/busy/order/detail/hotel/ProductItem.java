/*
 * Wraps an OrderDetailBaseBean for the summary row of type 209, together with a mutable checked
 * flag that OrderSummaryProvider reads to pick its arrow. setChecked returns this, so it can be
 * chained right after the constructor.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;

public class ProductItem implements MultiItemEntity {
    private boolean checked;
    private OrderDetailBaseBean bean;

    public ProductItem(OrderDetailBaseBean bean) {
        this.bean = bean;
    }

    public OrderDetailBaseBean getBean() {
        return bean;
    }

    public ProductItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return 209;
    }
}
