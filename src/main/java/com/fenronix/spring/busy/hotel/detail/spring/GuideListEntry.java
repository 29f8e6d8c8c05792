/*
 * Wraps guides as a single multi-type list row: the constructor copies the given elements into its
 * own list, a null argument leaving it empty, and getItemType always returns 29.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.GuideBean;

import java.util.ArrayList;

public class GuideListEntry implements MultiItemEntity {
    private ArrayList<GuideBean> guides = new ArrayList<>();

    public GuideListEntry(ArrayList<GuideBean> guides) {
        if (guides != null)
            this.guides.addAll(guides);
    }

    public ArrayList<GuideBean> getGuides() {
        return guides;
    }

    @Override
    public int getItemType() {
        return 29;
    }

}
