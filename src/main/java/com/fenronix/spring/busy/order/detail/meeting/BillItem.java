/*
 * Wraps a meeting order bean as a list row of type 2013, so that BillAdapter can read the bill and
 * the paid amount from it.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillItem implements MultiItemEntity {

    private MeetingOrderDetailBean bean;

    public BillItem(MeetingOrderDetailBean bean) {
        this.bean = bean;
    }

    public MeetingOrderDetailBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        // Must stay equal to BillAdapter.viewType(), 2013.
        return 2013;
    }
}
