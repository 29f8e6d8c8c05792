/*
 * Renders a hotel location item as a fixed map preview inside a multi-type list. convert sets up
 * each map view only once and records it in mapViews, so a recycled holder skips setup. Setup
 * turns off the map's controls, adds one marker from the MapPoint's name and address, centers on
 * it and opens its info window. The info window's entry button opens Map3DActivity for the same
 * point. release() destroys every map view that was set up, so the owning adapter has to call it
 * when the list is torn down.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.common.MapPoint;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one MapPoint into a map view with a single marker and a custom info window. Every map view
 * it sets up is kept so release() can destroy them together.
 */
public class HotelMapAdapter extends BaseItemProvider<MapPoint, BaseViewHolder> {
    /**
     * Map views created so far. It is both the "already set up" check in convert and the destroy
     * list for release. It grows by one per distinct view and is not cleared here.
     */
    List<TextureMapView> mapViews = new ArrayList<>();

    public HotelMapAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    /**
     * Calls onDestroy on each view collected by convert. The list itself is left as it is.
     */
    @Override
    public void release() {
        for (TextureMapView mapView : mapViews) {
            mapView.onDestroy();
        }
    }

    @Override
    public int viewType() {
        // The multi-item adapter uses this constant to route items of type 40 to this provider.
        return 40;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_map;
    }

    @Override
    public void convert(BaseViewHolder helper, MapPoint item, int position) {
        // 每个地图控件只初始化一次
        TextureMapView map = helper.getView(R.id.map);
        // A recycled holder brings back the same map view, which is already created and holds its
        // marker. Returning here avoids a second onCreate and a duplicate marker.
        if (mapViews.contains(map)) {
            return;
        }
        // Privacy consent is set before onCreate, because the AMap SDK needs it before its map
        // components are used.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        // The list item has no saved state of its own, so the map is created with a null bundle.
        map.onCreate(null);
        mapViews.add(map);
        QMUILinearLayout linearLayout = helper.getView(R.id.map_container);
        linearLayout.setRadius((int) DensityUtils.dp2px(5), 0);

        AMap amap = map.getMap();

        // Turns off controls and gestures so the map acts as a static preview.
        // setAllGesturesEnabled(false) at the end also covers any gesture not turned off one by
        // one.
        UiSettings settings = amap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setScaleControlsEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setAllGesturesEnabled(false);

        LatLng latLng = new LatLng(item.getLng(), item.getLat());
        final Marker marker = amap.addMarker(new MarkerOptions().position(latLng).title(item.getName()).snippet(item.getAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_address)));
        // Zooms to level 14 centered on the marker. scrollBy(0, -100) then moves the camera 100
        // pixels up, so the marker sits below center and its info window has room above it.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        amap.moveCamera(CameraUpdateFactory.scrollBy(0, -100));

        // Posted to the view's queue so the info window opens after this binding pass finishes,
        // not during it.
        map.post(() -> marker.showInfoWindow());

        // Returning true consumes clicks on markers without a title, which suppresses the default
        // behavior. Titled markers return false and keep the default behavior, which shows their
        // info window.
        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (TextUtils.isEmpty(marker.getTitle())) {
                    return true;
                }
                return false;
            }
        });

        amap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // 自定义信息窗口，点击进入3D地图页
            @Override
            public View getInfoWindow(final Marker marker) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.map_content, null);
                TextView title = view.findViewById(R.id.title);
                title.setText(marker.getTitle());
                TextView hotelAddress = view.findViewById(R.id.address);
                hotelAddress.setText(marker.getSnippet());
                view.findViewById(R.id.map_entry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map3DActivity.start(mContext, item);
                    }
                });
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        amap.setMyLocationEnabled(false);
    }
}
