/*
 * Holds a named map location with its given coordinates, plus a second pair, bdLat and bdLng, that
 * convertToBd09 derives once in the constructor. The derivation turns the two inputs into a radius
 * and an angle, shifts each by a small sine or cosine term, and adds fixed offsets of 0.006 and
 * 0.0065 to the results.
 */
package com.fenronix.spring.busy.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MapPoint implements Serializable, MultiItemEntity {
    private double lat;
    private double lng;
    private double bdLat;
    private double bdLng;
    private String address;
    private String name;

    public MapPoint(String name, String address, double lng, double lat) {
        this.name = name;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
        this.convertToBd09(lng, lat);
    }

    private void convertToBd09(double gg_lat, double gg_lon) {
        double x_pi = 52.35987755982988;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bdLat = z * Math.sin(theta) + 0.006;
        bdLng = z * Math.cos(theta) + 0.0065;
    }

    public String getAddress() {
        return address;
    }

    public double getBdLat() {
        return bdLat;
    }

    public double getBdLng() {
        return bdLng;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        // Fixed item type that multi-type adapters use to choose this entry's layout.
        return 40;
    }
}
