/*
 * Finds MapListActivity's views by id, puts them in its fields, and sends clicks on three control
 * views to onViewClicked through debouncing listeners. The base binding handles the shared views
 * first. unbind undoes this: it clears the fields and the listeners, throws if called twice, and
 * then releases the base binding.
 */
package com.fenronix.spring.busy.home.map;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class MapListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private MapListActivity target18;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View drawerToggleView;
    private View locateView;
    private View expandView;

    public MapListActivity_ViewBinding(MapListActivity target, View source) {
        super(target, source);

        this.target18 = target;

        // Each required lookup fails if the view is missing or of the wrong type, and the string
        // names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'",
            MapView.class);
        target.filterMoreRoot = Utils.findRequiredViewAsType(source, R.id.filterMoreRoot, "field 'filterMoreRoot'",
            FrameLayout.class);
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'",
            DrawerLayout.class);
        target.pullScrollLayout = Utils.findRequiredViewAsType(source, R.id.pullScrollLayout, "field 'pullScrollLayout'",
            PullScrollLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
        // No type is given here because the field is a plain View.
        target.handleRootView = Utils.findRequiredView(source, R.id.handleRootView, "field 'handleRootView'");
        View view;
        view = Utils.findRequiredView(source, R.id.drawerToggleView, "method 'onViewClicked'");
        drawerToggleView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap runs onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.locateView, "method 'onViewClicked'");
        locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.expandView, "method 'onViewClicked'");
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MapListActivity target = target18;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target18 = null;

        target.mMapView = null;
        target.filterMoreRoot = null;
        target.drawerlayout = null;
        target.pullScrollLayout = null;
        target.recyclerView = null;
        target.handleRootView = null;

        drawerToggleView.setOnClickListener(null);
        drawerToggleView = null;
        locateView.setOnClickListener(null);
        locateView = null;
        expandView.setOnClickListener(null);
        expandView = null;

        // The base binding is released last.
        super.unbind();
    }
}
