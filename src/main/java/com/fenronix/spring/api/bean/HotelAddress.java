/*
 * Read-only holder for a hotel's address text, a distance value with its label, and latitude and
 * longitude. It has no setters, so its values can only come from deserialization or reflection.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;

public class HotelAddress implements Serializable {

    /**
     * The coordinates are kept as strings here, unlike the double fields in HotelItem.
     */
    private String address, distance, distance_name, latitude, longitude;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceName() {
        return distance_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
