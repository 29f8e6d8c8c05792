/*
 * Address entry that adds a full and a short name to the HotelAddress data and marks itself for a
 * multi-type list adapter.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddressEntry extends HotelAddress implements MultiItemEntity {
    private String full_name;
    private String name;

    public String getFullName() {
        return full_name;
    }

    public String getName() {
        return name;
    }

    /**
     * Every instance reports item type 301, so an adapter needs a layout registered for that
     * value.
     */
    @Override
    public int getItemType() {
        return 301;
    }
}
