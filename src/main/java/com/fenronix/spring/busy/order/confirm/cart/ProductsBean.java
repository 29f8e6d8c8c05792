/*
 * Keeps its own copy of a list of strings; a null or empty argument leaves an empty list, never
 * null.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import java.util.ArrayList;

public class ProductsBean {

    private ArrayList<String> products=new ArrayList<>();

    public ProductsBean(ArrayList<String> list) {
        if (null!=list&&list.size()>0){
            this.products.addAll(list);
        }
    }

    public ArrayList<String> getProducts() {
        return products;
    }
}
