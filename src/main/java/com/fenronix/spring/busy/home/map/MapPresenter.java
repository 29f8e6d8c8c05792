/*
 * Drives the hotel map. It keeps the request parameters in the inherited extras, picks one of
 * three endpoints by how the map was positioned, and hands the returned markers to the view with a
 * computed zoom. Positioning by coordinates or by region sets url and clears the other mode's
 * parameters. Filters applied in the owned FilterPanel come back through onItemClick, which stores
 * the tag and repeats the request for the current url. Each new map request disposes the previous
 * one, and the panel is released when the view detaches.
 */
package com.fenronix.spring.busy.home.map;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.MapItem;
import com.fenronix.spring.api.bean.MapItems;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.List;

public class MapPresenter extends MapListPresenter implements ItemClickListener {

    private FilterPanel filterPanel;
    private BaseObserver subscriber;
    private String url;

    public MapPresenter(FrameLayout container) {
        filterPanel = new FilterPanel(container);
        // The panel reports applied filters back through onItemClick.
        filterPanel.setListener(this);
    }

    @Override
    public void attachView(MapListView view) {
        super.attachView(view);
        if (filterPanel != null) {
            // Ties the panel's tag request to the same view lifecycle as the map requests.
            filterPanel.setLifecycle(bindUntilDestroyView());
        }
    }

    public void filterByTag(String tag) {
        getView().closeDrawer();
        putExtra("tag", tag);
        // The province url set in loadByRegion expects the MapItems response that requestMapCount
        // parses. Every other url goes through requestMapItems.
        if (TextUtils.equals(url, "https://api.example/api_v2/hotel/getCount")) {
            requestMapCount(false);
        } else {
            requestMapItems(false);
        }
    }

    void loadByLocation(double lat, double lng, double zoom) {
        putExtra("latitude", lat);
        putExtra("longitude", lng);
        putExtra("zoom", zoom);
        // Region keys are cleared so the request carries coordinates alone.
        putExtra("province", null);
        putExtra("city", null);
        url = "https://api.example/api_v2/hotel/mapShowHotel";
        requestMapItems(false);
    }

    void loadByRegion(String title, int level) {
        putExtra("latitude", null);
        putExtra("longitude", null);
        putExtra("zoom", null);
        // Level 2 is sent as a city and uses the distribution endpoint. Any other level is sent as
        // a province.
        if (level == 2) {
            putExtra("province", null);
            putExtra("city", title);
            url = "https://api.example/api_v2/hotel/getMapDistribution";
            requestMapItems(true);
        } else {
            putExtra("province", title);
            putExtra("city", null);
            url = "https://api.example/api_v2/hotel/getCount";
            requestMapCount(true);
        }
    }

    void requestMapItems(boolean resetZoom) {
        // Disposing the previous request keeps a slower, earlier response from overwriting the
        // markers of a newer one.
        if (subscriber != null) {
            subscriber.dispose();
        }
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().postMapList(url, new JsonRequestBody(getExtras())), bindUntilDestroyView())
                .subscribe(subscriber = new BaseObserver<List<MapItem>>() {
                    @Override
                    public void onNext(List<MapItem> list) {
                        showItems(list, resetZoom);
                    }
                });
    }

    void requestMapCount(boolean resetZoom) {
        if (subscriber != null) {
            subscriber.dispose();
        }
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().postMapItems(url, new JsonRequestBody(getExtras())), bindUntilDestroyView())
                .subscribe(subscriber = new BaseObserver<MapItems>() {
                    @Override
                    public void onNext(MapItems items) {
                        // The response's own zoom is applied before the markers are drawn.
                        getView().setMapZoom(items.getZoom());
                        showItems(items.getList(), resetZoom);
                    }
                });
    }

    void showItems(List<MapItem> list, boolean resetZoom) {
        // A null or empty list leaves the zoom at 0.
        int targetZoom = 0;
        if (list != null && list.size() > 0) {
            targetZoom = 3;
            for (MapItem mapItem : list) {
                // Tracks the lowest level, starting from 3. The level is read before the relabel
                // below, so a relabeled item still counts as level 1.
                if (mapItem.getLevel() < targetZoom) {
                    targetZoom = mapItem.getLevel();
                }
                // Level-1 items whose name contains one of the four listed names are shown as
                // level 2.
                if (mapItem.getLevel() == 1
                        && !TextUtils.isEmpty(mapItem.getName())
                        && (mapItem.getName().contains("天津") ||
                        mapItem.getName().contains("北京") ||
                        mapItem.getName().contains("上海") ||
                        mapItem.getName().contains("重庆"))) {
                    mapItem.setLevel(2);  //level重新赋值为2
                }
            }
            // Steps back one zoom level, except when no item is below level 3 or a single item
            // sits at level 2. For example, levels 1 and 2 give 0, two level-2 items give 1, and
            // one level-2 item stays at 2.
            if (targetZoom != 3 && (list.size() != 1 || targetZoom != 2)) {
                targetZoom -= 1;  //targetZoom重新赋值
            }
        }
        getView().showMapItems(list, targetZoom, resetZoom);
    }

    @Override
    public void detachView() {
        // Releases the panel before the base detach. After that, refresh does nothing.
        if (filterPanel != null) {
            filterPanel.release();
            filterPanel = null;
        }
        super.detachView();
    }

    void refresh() {
        if (filterPanel != null) {
            filterPanel.refresh();
        }
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }

    @Override
    public void onItemClick(Object item) {
        // The item is the comma-joined tag string that FilterPanel sends.
        String tag = (String) item;
        filterByTag(tag);
    }
}
