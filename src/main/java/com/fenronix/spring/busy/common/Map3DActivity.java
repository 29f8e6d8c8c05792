/*
 * Shows one place on an AMap map view. Callers pass a MapPoint, or a name, address and coordinate
 * strings that become one, under the intent key "data". initView reads that point back, configures
 * the map once, adds a single marker and opens its info window with the camera centred at zoom 15.
 * The info window has a navigation button that hands the point's coordinates, address and name to
 * DoubleButtonDialog. Each activity lifecycle method forwards to the matching MapView method so
 * the map view follows the activity's state.
 */
package com.fenronix.spring.busy.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.widget.dialog.DoubleButtonDialog;

public class Map3DActivity extends BaseActivity {

    @BindView(R.id.m_map_view)
    MapView mMapView;
    private AMap aMap;
    private MapPoint locationData;

    /**
     * Builds the view used by both info-window callbacks, filling the name and address rows from
     * the marker's title and snippet. The navigation click reads locationData rather than the
     * marker, so it always uses the point this activity was started with.
     */
    private View createInfoView(Marker marker) {

        View infoView = LayoutInflater.from(this).inflate(R.layout.map_window_info_view, null);
        ((TextView) infoView.findViewById(R.id.name)).setText(marker.getTitle());
        ((TextView) infoView.findViewById(R.id.address)).setText(marker.getSnippet());

        infoView.findViewById(R.id.go_navi).setOnClickListener(v -> {
            DoubleButtonDialog.showDialog(this,
                    locationData.getBdLat(), locationData.getBdLng(),
                    locationData.getLng(), locationData.getLat(),
                    locationData.getAddress(), locationData.getName());
        });
        return infoView;
    }

    /**
     * Both starters store the point under "data", the key initView reads back; the launch itself
     * goes through BaseActivity's startActivityClearTask.
     */
    public static void start(Context context, MapPoint data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        startActivityClearTask(context, intent, Map3DActivity.class);
    }

    public static void startWithLocation(Context context, String name, String address, String lat, String lng) {
        Intent intent = new Intent();
        intent.putExtra("data", new MapPoint(name, address,
                NumberUtils.toDouble(lat),
                NumberUtils.toDouble(lng)));
        startActivityClearTask(context, intent, Map3DActivity.class);
    }

    @Override
    protected void initView() {
        mTitleNameView.setVisibility(View.GONE);
        // initView needs the "data" extra; without it locationData is null and building the LatLng
        // throws NullPointerException.
        locationData = (MapPoint) getIntent().getSerializableExtra("data");
        LatLng position = new LatLng(locationData.getLng(), locationData.getLat());

        // aMap is null only before the first setup and again after onDestroy, so the map settings,
        // marker and listeners are set up once per activity instance.
        if (aMap == null) {
            // The privacy show and agree calls come before mMapView.getMap and every other map
            // call here.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            //不允许地图旋转
            uiSettings.setRotateGesturesEnabled(false);
            //不允许地图倾斜
            uiSettings.setTiltGesturesEnabled(false);
            //去掉定位按钮
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            //允许指南针
            uiSettings.setCompassEnabled(true);
            //去掉放大缩小按钮
            uiSettings.setZoomControlsEnabled(false);

            // defaultMarker with hue 0 draws the standard pin tinted with hue zero of the color
            // wheel, which is red.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(locationData.getName())
                    .snippet(locationData.getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(0F))
            );

            // 设置marker单击事件监听
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true consumes the click, so a marker without a title opens no info
                    // window; returning false lets the map take its default action and show the
                    // window.
                    if (TextUtils.isEmpty(marker.getTitle())) {
                        return true;
                    }
                    return false;
                }
            });

            // Both callbacks return the same custom view; because getInfoWindow returns a non-null
            // view, that view replaces the whole default window frame.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoContents(Marker marker) {
                    return createInfoView(marker);
                }

                @Override
                public View getInfoWindow(Marker marker) {
                    return createInfoView(marker);
                }
            });
            runOnUiThread(() -> {
                marker.showInfoWindow();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map3d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarding savedInstanceState lets the map view restore what onSaveInstanceState stored
        // in it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Dropping aMap after the map view is destroyed keeps no reference to the released map.
        aMap = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }
}
