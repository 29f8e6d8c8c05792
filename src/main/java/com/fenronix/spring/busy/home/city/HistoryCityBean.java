/*
 * A row holding a group of cities, drawn as tappable chips, with item type 12.
 */
package com.fenronix.spring.busy.home.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryCityBean implements MultiItemEntity {


    public static final int TYPE = 12;
    private ArrayList<CityBean> list = new ArrayList<>();

    /**
     * Copies the given cities into its own list; a null list leaves it empty.
     */
    public HistoryCityBean(List<CityBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public ArrayList<CityBean> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
