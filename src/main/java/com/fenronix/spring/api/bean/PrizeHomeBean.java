/*
 * Prize home page data made of a banner list, an entrance list, the content lists and a platform
 * phone.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class PrizeHomeBean {

    private ArrayList<PrizeHomeSubItem> content_list;
    private ArrayList<PrizeHomeSubItem> top_banner;
    private ArrayList<PrizeHomeSubItem> entrance_list;
    private String platform_phone;

    public ArrayList<PrizeHomeSubItem> getBanner() {
        return top_banner;
    }

    public ArrayList<PrizeHomeSubItem> getDoors() {
        return entrance_list;
    }

    /**
     * Unwraps only the first content entry. It returns null, never an empty list, when
     * content_list is null or empty, when its first entry is null, or when that entry's list is
     * empty.
     */
    public ArrayList<PrizeMainItem> getList() {
        if (content_list != null && content_list.size() > 0) {
            PrizeHomeSubItem item = content_list.get(0);
            if (item != null && item.getList().size() > 0) {
                return item.getList();
            }
        }
        return null;
    }

    public String getPhone() {
        return platform_phone;
    }
}
