/*
 * Pairs an OrderDetailBaseBean with a showQr flag, both fixed at construction, and reports type
 * 208. TicketProvider reads the bean for the card and the flag to decide whether the QR block is
 * shown.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;

public class TicketItem implements MultiItemEntity {
    private OrderDetailBaseBean bean;
    private boolean showQr;

    public TicketItem(OrderDetailBaseBean bean, boolean showQr) {
        this.bean = bean;
        this.showQr = showQr;
    }

    public OrderDetailBaseBean getBean() {
        return bean;
    }

    public boolean isShowQr() {
        return showQr;
    }

    @Override
    public int getItemType() {
        return 208;
    }
}
