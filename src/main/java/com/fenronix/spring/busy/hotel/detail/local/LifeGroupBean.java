/*
 * Holds one group of life products. getList returns the items that HotelLocalFragment turns into
 * cards under the group's name.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import java.util.ArrayList;

public class LifeGroupBean {
    private String group_id;
    private String group_name;
    private int more;
    private ArrayList<LifeGroupItemBean> group;

    public String getGroupId() {
        return group_id;
    }

    public String getGroupName() {
        return group_name;
    }

    public ArrayList<LifeGroupItemBean> getList() {
        return group;
    }

    /**
     * True only when more equals 1; any other value gives false.
     */
    public boolean hasMore() {
        return more == 1;
    }
}
