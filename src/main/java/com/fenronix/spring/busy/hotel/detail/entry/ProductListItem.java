/*
 * A list row holding a copy of a list of simple products for the product-list provider.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.SimpleProductBean;

import java.util.ArrayList;

public class ProductListItem implements MultiItemEntity {
    /**
     * Initialized at declaration, so the list exists even when the constructor receives null.
     */
    private ArrayList<SimpleProductBean> products = new ArrayList<>();

    /**
     * Copies the elements, so the caller's list and this row's list stay independent.
     */
    public ProductListItem(ArrayList<SimpleProductBean> list) {
        if (list != null) {
            this.products.addAll(list);
        }
    }

    public ArrayList<SimpleProductBean> getProducts() {
        return this.products;
    }

    @Override
    public int getItemType() {
        return 28;
    }
}
