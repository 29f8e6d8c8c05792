/*
 * Calls the presenter makes back to the map screen: zoom levels, closing the drawer, and items to
 * draw at a given level type.
 */
package com.fenronix.spring.busy.home.map;

import com.fenronix.spring.api.bean.MapItem;
import com.fenronix.spring.api.bean.MapZoom;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface MapListView extends BaseView {

    void setMapZoom(MapZoom mapZoom);

    void closeDrawer();

    void showMapItems(List<MapItem> list, int type, boolean animateCamera);
}
