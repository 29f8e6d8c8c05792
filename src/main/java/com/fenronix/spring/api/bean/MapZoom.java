/*
 * Turns three thresholds into zoom levels; update copies all three from a non-null MapZoom and
 * ignores null. With the defaults 4, 6 and 10, country gives 3.9 (never below 3), province 6.1,
 * city 9 and item 10.01.
 */
package com.fenronix.spring.api.bean;

public class MapZoom {

    private double start = 4;
    private double city = 6;
    private double hotel = 10;

    public float getCityZoom() {
        return 9 >= hotel ? (float) (hotel - 0.01f) : 9;
    }

    public float getCountryZoom() {
        float zoom = (float) start - 0.1f;
        return zoom < 3 ? 3 : zoom;
    }

    public float getItemZoom() {
        return (float) hotel + 0.01f;
    }

    public float getProviceZoom() {
        return (float) city + 0.1f;
    }

    public void update(MapZoom zoom) {
        if (zoom != null) {
            start = zoom.start;
            city = zoom.city;
            hotel = zoom.hotel;
        }
    }
}
