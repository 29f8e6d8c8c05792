/*
 * Carries one merchant branch for the store list: name, id, address, distance label, coordinates
 * and score as strings, plus a ContactEntry whose merchant number is dialed. Only getters exist,
 * so the shown code reads these fields but never sets them.
 */
package com.fenronix.spring.busy.life.store;

import com.fenronix.spring.api.bean.ContactEntry;

public class StoreBean {

    private String address;
    private ContactEntry contact;
    private String distance;
    private String distance_name;
    private String hotel_id;
    private String hotel_name;
    private String latitude;
    private String longitude;
    private String score;

    public String getAddress() {
        return address;
    }

    public ContactEntry getContact() {
        return contact;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistance_name() {
        return distance_name;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getScore() {
        return score;
    }
}
