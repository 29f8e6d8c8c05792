// Stand-in for the AMap 3D map SDK (a renderer, not rebuilt): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(from -> new CameraPosition(target, zoom));
    }

    /** Moves the centre by a number of screen pixels, one pixel being a degree / 2^(zoom+8). */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(from -> {
            double degreesPerPixel = 360 / Math.pow(2, from.zoom + 8);
            return new CameraPosition(new LatLng(from.target.latitude - yPixel * degreesPerPixel,
                    from.target.longitude + xPixel * degreesPerPixel), from.zoom);
        });
    }
}
