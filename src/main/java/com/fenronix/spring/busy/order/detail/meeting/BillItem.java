package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.a.a.f.c_2;

public class BillItem implements c_2 {

    private MeetingOrderDetailBean bean;

    public BillItem(MeetingOrderDetailBean bean) {
        this.bean = bean;
    }

    public MeetingOrderDetailBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        // Must stay equal to BillAdapter.e(), 2013.
        return 2013;
    }
}
