/*
 * The location row: a CityBean whose name and description follow the state of the location
 * request, and whose item type is fixed at TYPE.
 */
package com.fenronix.spring.busy.home.city;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LocationCityBean extends CityBean implements MultiItemEntity {
    public static final int TYPE = 2;

    private boolean loactionSuccess;//定位是否成功
    private String desc;


    public LocationCityBean() {
        location();
    }

    public LocationCityBean(String name) {
        setName(name);
        // A named row starts with site "0", the same value requestLocation sets before locating.
        setSite("0");
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getAreaCode() {
        return "";
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    public boolean isLoactionSuccess() {
        return loactionSuccess;
    }

    public void location() {
        setName("定位中");
        loactionSuccess = false;
        desc = null;
    }

    /**
     * Only this path marks success; the name becomes the reported city and the description its
     * address.
     */
    public void location(AMapLocation location) {
        setName(location.getCity());
        desc = location.getAddress();
        loactionSuccess = true;

    }

    public void locationFail() {
        setName("定位失败,点击重新定位");
        loactionSuccess = false;
        desc = "点击重新定位";
    }

}
