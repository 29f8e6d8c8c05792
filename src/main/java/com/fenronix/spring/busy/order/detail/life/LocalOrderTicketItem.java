/*
 * Pairs the order bean with a flag set in buildItems. The flag is true only when ticket codes were
 * collected, which tells LocalOrderGoodsBinder to show the QR and code area. The item type 208
 * selects that binder.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocalOrderTicketItem implements MultiItemEntity {

    private LocalOrderDetailBean bean;
    private boolean showTickets;

    public LocalOrderTicketItem(LocalOrderDetailBean bean, boolean showTickets) {
        this.bean = bean;
        this.showTickets = showTickets;
    }

    public LocalOrderDetailBean getBean() {
        return bean;
    }

    public boolean getShowTickets(){
        return showTickets;
    }
    @Override
    public int getItemType() {
        return 208;
    }
}
