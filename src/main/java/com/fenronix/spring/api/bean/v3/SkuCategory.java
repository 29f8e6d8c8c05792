/*
 * A named group of sku items, used as an entry in SkuListBean's group list. The accessors expose
 * group_id as getId/setId and group_name as getSku_category/setSku_category, so callers use those
 * names rather than the field names.
 */
package com.fenronix.spring.api.bean.v3;

import java.util.ArrayList;

public class SkuCategory {

    //商品分组id
    private String group_id;
    //商品分组名称
    private String group_name;
    //商品列表
    private ArrayList<SkuItemBean> list;

    public SkuCategory() {
    }

    public String getId() {
        return group_id;
    }

    public void setId(String group_id) {
        this.group_id = group_id;
    }

    public String getSku_category() {
        return group_name;
    }

    public void setSku_category(String group_name) {
        this.group_name = group_name;
    }

    public ArrayList<SkuItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<SkuItemBean> list) {
        this.list = list;
    }
}
