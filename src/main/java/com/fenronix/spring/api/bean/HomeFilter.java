/*
 * Holds three filter option lists, the open cities, product categories and activity tags, each
 * returned as stored and null when absent.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeFilter {
    private List<CityBean> open_city;
    private List<KeyValue> product_category;
    private ArrayList<KeyValue> activity_tag;

    public List<CityBean> getOpenCity() {
        return open_city;
    }

    public List<KeyValue> getProductCategory() {
        return product_category;
    }

    public ArrayList<KeyValue> getActivityTag() {
        return activity_tag;
    }
}
