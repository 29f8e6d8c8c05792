/*
 * Pairs one card page's data with the flat list of adapter rows built from it. isVip reads through
 * to that page on each call.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.VipCardPageBean;

import java.util.ArrayList;

public class VipCardGroup {
    private VipCardPageBean page;
    private ArrayList<MultiItemEntity> items;

    public VipCardGroup(VipCardPageBean page, ArrayList<MultiItemEntity> items) {
        this.page = page;
        this.items = items;
    }

    public ArrayList<MultiItemEntity> getItems() {
        return items;
    }

    public VipCardPageBean getPage() {
        return page;
    }

    public boolean isVip() {
        return page.isVip();
    }
}
