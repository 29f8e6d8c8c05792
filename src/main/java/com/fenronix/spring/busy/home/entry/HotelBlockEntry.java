package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;

import java.util.ArrayList;

/**
 * Wraps a hotel block. The getters dereference hotelBlock, so it must be set before they are
 * called.
 */
public class HotelBlockEntry implements MultiItemEntity {

    private HomData.HotelBlock hotelBlock;
    private int itemType;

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
