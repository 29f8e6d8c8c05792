// Stand-in for the AMap 3D map SDK (a renderer, not rebuilt): the map's control switches.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomGestures = true;

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    /**
     * Only the zoom flag is set here, while the SDK switches every gesture.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }
}
