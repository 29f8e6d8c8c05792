/*
 * Generic base for the room, spa and meeting sub-page responses. It extends ListData<T> with the
 * fields those pages share: room and spa listings, facilities, a card offer and a phone number.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

import java.util.ArrayList;

public class HotelInnerBaseBean<T> extends ListData<T> {

    /**
     * These two lists are public, so they can be read or replaced directly as well as through
     * getRoomInfos and getSpaInfos.
     */
    public ArrayList<HotelProjectEntry> room_info;
    public ArrayList<HotelProjectGroup> spa_info;

    private ArrayList<FacilitiesEntry> facilities;

    private VipCardEntry card_ad;
    private String phone;

    public VipCardEntry getCardAd() {
        return card_ad;
    }

    public ArrayList<FacilitiesEntry> getFacilities() {
        return facilities;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<HotelProjectEntry> getRoomInfos() {
        return room_info;
    }

    public ArrayList<HotelProjectGroup> getSpaInfos() {
        return spa_info;
    }


}
