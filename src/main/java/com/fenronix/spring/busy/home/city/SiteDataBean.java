/*
 * One site, with its id, display name and cities; in search results it appears as a header row of
 * type 100 above those cities.
 */
package com.fenronix.spring.busy.home.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class SiteDataBean implements MultiItemEntity {
    public static final int TYPE = 100;

    private String site;
    private String site_name;
    private ArrayList<CityBean> list;

    public ArrayList<CityBean> getList() {
        return list;
    }

    public String getSiteId() {
        return site;
    }

    public String getSiteName() {
        return site_name;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

}
