/*
 * WheelAdapter that exposes a fixed list of CityBean to the wheel picker; the constructor rejects
 * a null list, and getItem passes the index straight to List.get, so an out-of-range index throws.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.spring.api.bean.CityBean;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class CityAdapter implements WheelAdapter<CityBean> {

    private List<CityBean> items;

    public CityAdapter(List<CityBean> items) {
        this.items = items;

        if (items == null) {
            throw new RuntimeException("items == null");
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CityBean getItem(int i) {
        return items.get(i);
    }

}
