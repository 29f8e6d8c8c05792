// Stand-in for the AMap 3D map SDK (a renderer, not rebuilt): a marker placed on a map.
package com.amap.api.maps.model;

public class Marker {
    /** Called back by the map that holds the marker. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public int getPeriod() {
        return options.period;
    }

    public void showInfoWindow() {
        if (options.infoWindowEnable) {
            host.showInfoWindow(this);
        }
    }

    public void remove() {
        host.remove(this);
    }
}
