/*
 * A paged sku list built on ListData, with the category groups returned alongside it.
 */
package com.fenronix.spring.api.bean.v3;

import com.fenronix.library.bean.ListData;

import java.util.ArrayList;

public class SkuListBean extends ListData<SkuItemBean> {

    private ArrayList<SkuCategory> group_list;

    public SkuListBean() {
    }

    public ArrayList<SkuCategory> getCategoryList() {
        return group_list;
    }
}
