package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;

import java.util.ArrayList;

/**
 * Wraps a hotel block under the item type of the provider that shows it. The getters dereference
 * hotelBlock, so the constructor must be given a non-null one.
 */
public class HotelBlockEntry implements MultiItemEntity {

    private HomData.HotelBlock hotelBlock;
    private int itemType;

    public HotelBlockEntry(HomData.HotelBlock hotelBlock, int itemType) {
        this.hotelBlock = hotelBlock;
        this.itemType = itemType;
    }

    public HomeItem getBanner() {
        return hotelBlock.getBanner();
    }

    public ArrayList<HomData.Hotel> getHotelList() {
        return hotelBlock.getList();
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
