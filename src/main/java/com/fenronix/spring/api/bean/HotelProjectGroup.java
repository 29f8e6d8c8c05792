/*
 * A named group of HotelSpringProjectEntry items. It is the spa listing element in
 * HotelInnerBaseBean and the list type of HotelSpringBean.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelProjectGroup implements Serializable {

    private String group_id, group_name;
    private ArrayList<HotelSpringProjectEntry> group;

    public ArrayList<HotelSpringProjectEntry> getGroup() {
        return group;
    }

    public String getGroupName() {
        return group_name;
    }
}
