/*
 * Presents one HomData as a single list entry exposing its top banner, entrance list and
 * retail-user flag; the item type is 101 when the data reports the FuJian site and 1 otherwise.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;

import java.util.ArrayList;

public class HomeDataEntry implements MultiItemEntity {

    private HomData homData;

    /**
     * homData must be non-null, because every getter and getItemType dereference it.
     */
    public HomeDataEntry(HomData homData, boolean isFujian) {
        this.homData = homData;
    }

    public ArrayList<HomeItem> getTopBanner() {
        return homData.getTopBanner();
    }

    public ArrayList<HomeItem> getEntranceList() {
        return homData.getEntranceList();
    }

    public boolean isRetailUser() {
        return homData.isRetailUser();
    }
    @Override
    public int getItemType() {
        return homData.isFuJianSite() ? 101 : 1;
    }


}
