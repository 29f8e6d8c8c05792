/*
 * Shows hotels and regions on an AMap map, with a slide-up list panel. Tapping a region marker
 * drills down through presenter.loadByRegion, and tapping a hotel marker makes it the selection
 * shown in the panel. Camera moves the user makes call presenter.loadByLocation, and the presenter
 * answers through showMapItems and setMapZoom. The marker period ties each marker back to its
 * index in mapItems. While zoom gestures are off, a camera animation counts as started by code, so
 * its finish is not taken as a user move.
 */
package com.fenronix.spring.busy.home.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.PermissionUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.MapItem;
import com.fenronix.spring.api.bean.MapZoom;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.hotel.HotelProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.widget.PermissionRequests;

import java.util.ArrayList;
import java.util.List;

public class MapListActivity extends BaseActivity<MapPresenter> implements MapListView,
        AMapLocationListener, ItemClickListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.filterMoreRoot)
    FrameLayout filterMoreRoot;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.pullScrollLayout)
    PullScrollLayout pullScrollLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.handleRootView)
    View handleRootView;

    /**
     * Built by startLocation and released after the first fix or in onDestroy; null means no
     * location request is running.
     */
    private AMapLocationClient locationClient;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Marker for the user's position, rebuilt from each fix and kept so it can be added back after
     * every aMap.clear in showMapItems.
     */
    private MarkerOptions myLocationOptions;


    /**
     * Both come from createHandleAnimator; the hide animator runs the same motion backwards
     * through its interpolator.
     */
    private Animator showHandleAnimator, hideHandleAnimator;

    /**
     * Set by a hotel marker click so the tap that made it does not also close the panel; reset at
     * the start of each tap.
     */
    private boolean ignoreTap = false;

    /**
     * The hotel shown as selected; its MapItem carries the selected-style marker so
     * clearSelectedItem can swap it back.
     */
    private MapItem selectedItem;

    /**
     * Zoom levels for each region type, updated in place by setMapZoom and read when showMapItems
     * moves the camera.
     */
    private final MapZoom mapZoom = new MapZoom();

    /**
     * Items now drawn, in marker period order: the item for a marker sits at index period - 1.
     */
    private List<MapItem> mapItems = new ArrayList<>();
    private HotelProductAdapter hotelAdapter;


    /**
     * Asks for location permission and starts a location fix only when every permission is
     * granted. When a rationale is needed, it loads the default region instead.
     */
    private void requestLocationPermission() {
        PermissionRequests.requestLocation(this, new RxPermissions(this), new PermissionListener() {
            @Override
            public void onAllGranted() {
                startLocation();
            }

            @Override
            public List<String> filterPermissions(List<String> permissions) {
                return PermissionUtils.filterPermissions(this, permissions);
            }

            @Override
            public void showRationale(List<String> permissions) {
                onCountDownFinished();
            }

            @Override
            public boolean onDenied(List<String> permissions) {
                return true;
            }
        });
    }

    /**
     * The first call installs the layout manager and the adapter and registers this activity for
     * item clicks. Later calls only swap the data in the existing adapter.
     */
    private void setHotelList(ArrayList<MultiItemEntity> mapItems) {
        if (hotelAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            hotelAdapter = new HotelProductAdapter(mapItems);
            hotelAdapter.setItemClickCallback(this);
            recyclerView.setAdapter(hotelAdapter);
        } else {
            hotelAdapter.setNewData(mapItems, false);
        }
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(filterMoreRoot);
    }

    /**
     * Starts one high-accuracy location request unless one is already running, using the
     * application context. Privacy consent is recorded before the client is created. Exceptions
     * are printed and leave the map unchanged.
     */
    void startLocation() {
        if (locationClient == null) {
            try {
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClient = new AMapLocationClient(BApplication.getInstance());
                AMapLocationClientOption option = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                locationClient.startLocation();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Receives the result of startLocation and tears the client down on the first callback, so
     * each locate press gives a single fix.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (null != location && null != location && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Period 9999 lies outside the index range the marker click handler accepts, so
            // tapping this marker does nothing for lists shorter than 9999 items.
            myLocationOptions = new MarkerOptions().infoWindowEnable(false).period(9999)
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_pos));

            CameraPosition position = aMap.getCameraPosition();
            LatLng target = position.target;
            float zoomFix = 9.5f;
            // Uses a tolerance of 0.00001 degrees: at zoom 9.5, a target 0.000005 away gives no
            // animation.
            boolean animate = (position.zoom != zoomFix) || (Math.abs(target.longitude - latLng.longitude) > 0.00001)
                    || Math.abs(target.latitude - latLng.latitude) > 0.00001;
            if (animate) {
                // With zoom gestures off, the next camera finish counts as started by code, so
                // onCameraChangeFinish turns them back on instead of reloading.
                uiSettings.setZoomGesturesEnabled(false);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomFix));
            }
            // Loads at the fix even when the camera did not move, so a repeated locate still
            // refreshes the items.
            presenter.loadByLocation(location.getLatitude(), location.getLongitude(), zoomFix);
        }
    }


    /**
     * Returns the midpoint of the markers' bounding box, or null for a null or empty list. The
     * bounds are seeded from a marker whenever minLng is still 0. Markers at (30, 120) and (32,
     * 121) give (31, 120.5).
     */
    private LatLng computeCenter(ArrayList<MarkerOptions> markers) {
        if (markers == null || markers.size() == 0) {
            return null;
        }
        double minLat = 0, maxLat = 0, minLng = 0, maxLng = 0;
        for (MarkerOptions marker : markers) {
            LatLng position = marker.getPosition();
            if (minLng == 0) {
                minLng = maxLng = position.longitude;
                minLat = maxLat = position.latitude;
                continue;
            }
            double longitude = position.longitude;
            // A value below the current minimum cannot also exceed the maximum, so else-if is
            // enough.
            if (longitude < minLng) {
                minLng = longitude;
            } else if (longitude > maxLng) {
                maxLng = longitude;
            }
            double latitude = position.latitude;
            if (latitude < minLat) {
                minLat = latitude;
            } else if (latitude > maxLat) {
                maxLat = latitude;
            }
        }
        return new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /**
     * Redraws all markers for a new result list. Region items (smallStyle) show a name and a
     * count, and hotel items show a name label. The hotel matching the current selection is drawn
     * in the selected style and remembered. When animateCamera is set, the camera moves to the
     * centre of the markers at a zoom chosen by type, and then the selection is updated.
     */
    @Override
    public void showMapItems(List<MapItem> list, int type, boolean animateCamera) {
        mapItems.clear();
        MapItem selected = null;
        if (list != null && list.size() > 0) {
            ArrayList<MarkerOptions> options = new ArrayList<>();
            mapItems.addAll(list);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int size = list.size();
            MarkerOptions selectedOption = null;
            for (int i = 0; i < size; i++) {
                // The period is the list index plus 1; the click handler subtracts 1 to find the
                // item again.
                int markPeriod = i + 1;
                MapItem item = list.get(i);
                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                builder.include(latLng);
                if (item.smallStyle()) {
                    View markerView = LayoutInflater.from(this).inflate(R.layout.marker_famous_item, null);
                    TextView titleTv = markerView.findViewById(R.id.titleTv);
                    titleTv.setText(item.getName());

                    TextView subTitleTv = markerView.findViewById(R.id.subTitleTv);
                    subTitleTv.setText(item.getCount() + "家");
                    options.add(new MarkerOptions().period(markPeriod).anchor(0.5f, 0.5f)
                            .position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)));
                } else {
                    View markerView = LayoutInflater.from(this).inflate(R.layout.marker_hotel_name_item, null);
                    TextView titleTv = markerView.findViewById(R.id.titleTv);
                    titleTv.setText(item.getName());
                    // Matching is by hotel id, so the selection carries over to a reload that
                    // returns new MapItem objects.
                    if (selectedItem != null && TextUtils.equals(selectedItem.getHotelId(), item.getHotelId())) {
                        selected = item;
                        markerView.setBackgroundResource(R.mipmap.ic_marker_selected);
                        // The selected marker is added separately, after the others, so the Marker
                        // it returns can be stored on the item.
                        selectedOption = new MarkerOptions().period(markPeriod).title(item.getName()).infoWindowEnable(false).position(latLng).icon(BitmapDescriptorFactory.fromView(markerView));
                    } else {
                        markerView.setBackgroundResource(R.mipmap.ic_map_labels);
                        options.add(new MarkerOptions().period(markPeriod).title(item.getName()).infoWindowEnable(false).position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)));
                    }

                }
            }
            // Clearing removes every marker, including the user's position, which is then added
            // back at once.
            aMap.clear();
            if (myLocationOptions != null) {
                aMap.addMarker(myLocationOptions);
            }

            aMap.addMarkers(options, false);
            if (selectedOption != null) {
                selected.setMarker(aMap.addMarker(selectedOption));
                // It joins options only after drawing, so that computeCenter and the single-marker
                // check include it.
                options.add(selectedOption);
            }
            if (animateCamera) {
                float zoom;
                // type picks the zoom: 0 country, 1 province, 2 city, 3 item; any other value uses
                // country level.
                if (type == 0) {
                    zoom = mapZoom.getCountryZoom();
                } else if (type == 1) {
                    zoom = mapZoom.getProviceZoom();
                } else if (type == 2) {
                    zoom = mapZoom.getCityZoom();
                } else if (type == 3) {
                    // A single hotel gets one more zoom step, so an item zoom of 15 becomes 16.
                    if (options.size() == 1) {
                        zoom = mapZoom.getItemZoom() + 1;
                    } else {
                        zoom = mapZoom.getItemZoom();
                    }
                } else {
                    zoom = mapZoom.getCountryZoom();
                }
                // center is never null here: a non-empty list puts at least one marker into
                // options.
                LatLng center = computeCenter(options);
                CameraPosition current = aMap.getCameraPosition();
                // Animate only on a real move; otherwise no camera-finish callback would fire.
                if (current.zoom != zoom || Math.abs(current.target.longitude - center.longitude) > 0.00001
                        || Math.abs(current.target.latitude - center.latitude) > 0.00001) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, zoom);
                    uiSettings.setZoomGesturesEnabled(false);
                    aMap.animateCamera(cameraUpdate);
                }
            }
        } else {
            // For an empty or null list, only the position marker is redrawn and selected stays
            // null.
            aMap.clear();
            if (myLocationOptions != null) {
                aMap.addMarker(myLocationOptions);
            }
        }
        // for item level, keep the current selection when it is not in the new list
        if (type == 3 && selected == null) {
            // Its marker went with the map clear, so none is restored for it later.
            if (selectedItem != null) {
                selectedItem.setMarker(null);
            }
        } else {
            // Outside item level the selection follows the new list, so it becomes null when the
            // selected hotel is absent.
            selectedItem = selected;
        }
        // With nothing selected, the panel closes at once, without animation.
        if (selectedItem == null) {
            pullScrollLayout.hideNow();
        }
    }

    /**
     * Sets up the map only once: rotation, tilt, and the built-in zoom and location buttons are
     * off; the scale bar and compass are on. It then installs marker, camera, location, drawer,
     * panel and touch handling. Last, it starts the first region load and builds the handle
     * animators.
     */
    @Override
    protected void initView() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setCompassEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The period maps the marker back to mapItems; the position marker's 9999 and
                    // any other out-of-range value are ignored.
                    int markPeriod = marker.getPeriod();
                    int index = markPeriod - 1;
                    if (mapItems != null && index < mapItems.size() && index >= 0) {
                        MapItem item = mapItems.get(index);
                        int level = item.getLevel();
                        if (item.smallStyle()) {
                            // A region marker loads that region at its level instead of becoming
                            // the selection.
                            presenter.loadByRegion(item.getName(), level);
                        } else {
                            ignoreTap = true;
                            if (selectedItem != null) {
                                if (TextUtils.equals(selectedItem.getHotelId(), item.getHotelId())) {
                                    // Tapping the hotel that is already selected changes nothing.
                                    return true;
                                } else {
                                    // The previous selection gets its normal marker back first.
                                    clearSelectedItem();
                                }
                            }
                            selectedItem = item;
                            View markerView = LayoutInflater.from(MapListActivity.this).inflate(R.layout.marker_hotel_name_item, null);
                            TextView titleTv = markerView.findViewById(R.id.titleTv);
                            markerView.setBackgroundResource(R.mipmap.ic_marker_selected);
                            titleTv.setText(item.getName());
                            // The selected marker keeps the tapped marker's period, so later
                            // clicks still find the same item; the tapped marker is then removed.
                            Marker mark = aMap.addMarker(new MarkerOptions().period(markPeriod).infoWindowEnable(false)
                                    .position(new LatLng(selectedItem.getLatitude(), selectedItem.getLongitude()))
                                    .icon(BitmapDescriptorFactory.fromView(markerView)));
                            selectedItem.setMarker(mark);
                            marker.remove();

                            // The panel lists only the tapped hotel.
                            ArrayList mapItems = new ArrayList<>();
                            mapItems.add(item);
                            setHotelList(mapItems);
                            pullScrollLayout.animateShow(200);
                            // Passing false slides the handle out while the panel is shown.
                            playHandleAnimation(false);
                        }
                    }
                    // Returning true consumes the click in every case.
                    return true;
                }
            });
            aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    // With gestures on, the user moved the map, so items for the new view are
                    // loaded; otherwise an animation started by code has just ended and gestures
                    // are turned back on.
                    if (uiSettings.isZoomGesturesEnabled()) {
                        presenter.loadByLocation(position.target.latitude, position.target.longitude, position.zoom);
                    } else {
                        uiSettings.setZoomGesturesEnabled(true);
                    }
                }
            });

        }
        // Keeps the position marker options current, so showMapItems can redraw them after
        // clearing.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                myLocationOptions = new MarkerOptions().infoWindowEnable(false).period(9999)
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_pos));
            }

        });
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_pos));
        aMap.setMyLocationStyle(myLocationStyle);


        // The drawer cannot be swiped open and opens only through drawerToggleView. It is unlocked
        // while open so it can be swiped shut, and locked again on close.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        pullScrollLayout.hideNow();
        // Closing the panel clears the selection and brings the handle back; onItemClick passes
        // its tag, which must be a Boolean, to onClosed.
        pullScrollLayout.setCloseListener(new ItemClickListener() {
            public void onClosed(Boolean closed) {
                clearSelectedItem();
                playHandleAnimation(true);
            }

            @Override
            public void onItemLongClick(Object tag) {
                ItemClickHelper.onItemLongClick(this, tag);
            }

            @Override
            public void onItemClick(Object tag) {
                onClosed((Boolean) tag);
            }
        });

        // Taps on the map close the panel, except the tap that selected a hotel marker, which
        // ignoreTap filters out.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ignoreTap = false;
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!ignoreTap && !pullScrollLayout.isHidden()) {
                    pullScrollLayout.animateHide(300);
                }
                return false;
            }
        });
        aMap.addOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // First load, for the default region: level 1 with no name.
        onCountDownFinished();

        showHandleAnimator = createHandleAnimator();
        hideHandleAnimator = createHandleAnimator();
        // Maps progress p to 1 - p, so the shared motion from 0 to width + 20dp runs backwards and
        // the handle returns to 0.
        hideHandleAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return Math.abs(1 - input);
            }
        });
    }

    /**
     * Passing true (panel hidden) slides the handle back in, and false slides it out. Any running
     * animator is ended and cancelled first, so the two never run together.
     */
    public void playHandleAnimation(boolean isHidden) {
        if (hideHandleAnimator.isRunning()) {
            hideHandleAnimator.end();
            hideHandleAnimator.cancel();
        }
        if (showHandleAnimator.isRunning()) {
            showHandleAnimator.end();
            showHandleAnimator.cancel();
        }
        if (isHidden) {
            hideHandleAnimator.setTarget(handleRootView);
            hideHandleAnimator.start();
        } else {
            showHandleAnimator.setTarget(handleRootView);
            showHandleAnimator.start();
        }
    }

    /**
     * Moves translationX from 0 to the handle width plus 20dp over 200 ms. The distance is
     * measured once, when the animator is built, and playHandleAnimation sets the target later.
     */
    private Animator createHandleAnimator() {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(null, "translationX", 0, DensityUtils.getViewWidth(handleRootView) + DensityUtils.dp2px(20.0f));
        AnimatorSet set = new AnimatorSet();
        set.play(hideAnimator);
        set.setDuration(200);
        return set;
    }

    @Override
    public void setMapZoom(MapZoom resp) {
        mapZoom.update(resp);
    }

    /**
     * Replaces the selected marker with a normal-style marker at the same position and period,
     * then drops the selection. An item whose marker is null is just deselected.
     */
    private void clearSelectedItem() {
        if (selectedItem != null) {
            Marker mark = selectedItem.getMark();
            if (mark != null) {
                View markerView = LayoutInflater.from(this).inflate(R.layout.marker_hotel_name_item, null);
                TextView titleTv = markerView.findViewById(R.id.titleTv);
                titleTv.setText(selectedItem.getName());
                markerView.setBackgroundResource(R.mipmap.ic_map_labels);
                aMap.addMarker(new MarkerOptions().period(mark.getPeriod()).infoWindowEnable(false)
                        .position(new LatLng(selectedItem.getLatitude(), selectedItem.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromView(markerView)));
                mark.remove();
            }
            selectedItem = null;
        }
    }

    public void openHotelDetail(HotelProductItem item) {
        HotelDetailActivity.startHotelDetail(this, item.getHotel().getHotelId(), 1);
    }

    /**
     * Called by the generated binding for drawerToggleView, locateView and expandView.
     */
    @OnClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drawerToggleView:
                drawerlayout.openDrawer(Gravity.RIGHT);
                // Opening the drawer also asks the presenter to refresh.
                presenter.refresh();
                break;
            case R.id.locateView:
                requestLocationPermission();
                break;
            case R.id.expandView:
                pullScrollLayout.animateHide(300);
                break;
        }
    }

    @Override
    public void closeDrawer() {
        drawerlayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onItemClick(Object tag) {
        openHotelDetail((HotelProductItem) tag);
    }

    /**
     * Loads the default region; this is also the fallback when the location permission needs a
     * rationale.
     */
    @Override
    protected void onCountDownFinished() {
        presenter.loadByRegion(null, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_hotel_list_activity;
    }

    @Override
    public void onItemLongClick(Object tag) {
        ItemClickHelper.onItemLongClick(this, tag);
    }

    /**
     * Stops any pending location request before teardown; the MapView is destroyed after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        aMap = null;
        hotelAdapter = null;
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * MapView needs each lifecycle call passed on, starting with creation and the saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }


    /**
     * Lets the MapView store its own state in the same bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
