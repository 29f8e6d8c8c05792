/*
 * Wraps entries as one list item with its own type, copying them into an internal list that starts
 * empty.
 */
package com.fenronix.spring.busy.cart.real.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendListBean implements MultiItemEntity {

    private ArrayList<MultiItemEntity> list = new ArrayList<>();

    public RecommendListBean(List<MultiItemEntity> list) {
        addList(list);
    }

    public void addList(List<MultiItemEntity> list) {
        // Null input is ignored; later calls append to what is already there.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public ArrayList<MultiItemEntity> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return 99;
    }
}
