/*
 * Represents a map point that is either a small-style entry or a single hotel, chosen by level.
 * Below 3 it uses its own coordinates and address, otherwise it reads them from the hotel supplied
 * by HotelProductItem. The Marker is stored so the map object can be found from the data.
 */
package com.fenronix.spring.api.bean;

import com.amap.api.maps.model.Marker;

public class MapItem extends HotelProductItem {

    private String address;
    private String count;
    private double latitude;
    private double longitude;
    private int level = 3;

    private Marker marker;

    public String getCount() {
        return count;
    }

    public String getHotelId() {
        if (smallStyle()) {
            return "";
        }
        return getHotel().getHotelId();
    }

    /**
     * Unlike getHotelId, this checks the hotel for null and then returns an empty string.
     */
    public String getId() {
        HotelItem hotel = getHotel();
        if (hotel != null) {
            return hotel.getHotelId();
        }
        return "";
    }

    public double getLatitude() {
        if (smallStyle()) {
            return latitude;
        }
        return getHotel().getLatitude();
    }

    /**
     * Any level of 3 or more reads back as 3; for example setLevel(5) followed by getLevel() gives
     * 3.
     */
    public int getLevel() {
        if (smallStyle()) {
            return level;
        }
        return 3;
    }

    public double getLongitude() {
        if (smallStyle()) {
            return longitude;
        }
        return getHotel().getLongitude();
    }

    public Marker getMark() {
        return marker;
    }

    public String getName() {
        if (smallStyle()) {
            return address;
        }
        return getHotel().getName();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public MapItem setMarker(Marker marker) {
        this.marker = marker;
        return this;
    }

    public boolean smallStyle() {
        return level < 3;
    }
}
