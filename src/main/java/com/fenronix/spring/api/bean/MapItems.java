/*
 * Pairs a list of MapItem points with the MapZoom thresholds that come with them.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class MapItems {
    private ArrayList<MapItem> list;
    private MapZoom zoom;

    public ArrayList<MapItem> getList() {
        return list;
    }

    public MapZoom getZoom() {
        return zoom;
    }
}
