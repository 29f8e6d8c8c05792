/*
 * Describes one product in a hotel's bill: id, name, picture, label strings and the SpecsBean
 * lines that carry its prices and quantities, exposed through getters only.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import java.util.ArrayList;

public class BillProductInfoBean {
    private String product_id;
    private String product_name;
    private String product_pic;
    private ArrayList<String> label;
    private ArrayList<SpecsBean> list;

    public ArrayList<String> getLabel() {
        return label;
    }

    public ArrayList<SpecsBean> getList() {
        return list;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_pic() {
        return product_pic;
    }
}
