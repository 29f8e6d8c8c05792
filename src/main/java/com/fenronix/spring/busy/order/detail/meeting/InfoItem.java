/*
 * Carries a meeting order bean and a list of label/value pairs as a row of type 2012. The
 * presenter fills the pairs from the submitted details, and ProductAdapter renders both the
 * product and the pairs.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;

import java.util.ArrayList;

public class InfoItem implements MultiItemEntity {

    private MeetingOrderDetailBean bean;
    /**
     * This is null until setItems is called. The presenter always sets a list, though it may be
     * empty, before adding the item.
     */
    private ArrayList<KeyValueItem> items;

    public InfoItem(MeetingOrderDetailBean bean) {
        this.bean = bean;
    }

    public MeetingOrderDetailBean getBean() {
        return bean;
    }

    public ArrayList<KeyValueItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<KeyValueItem> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        // Must stay equal to ProductAdapter.viewType(), 2012.
        return 2012;
    }
}
