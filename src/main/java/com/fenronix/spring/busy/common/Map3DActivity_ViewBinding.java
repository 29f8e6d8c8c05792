/*
 * Assigns Map3DActivity's mMapView from the source view when the binding is constructed, and nulls
 * it in unbind before unbinding the base class. A second unbind throws because target is already
 * null.
 */
package com.fenronix.spring.busy.common;

import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class Map3DActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Map3DActivity target;

    public Map3DActivity_ViewBinding(Map3DActivity target, View source) {
        super(target, source);

        this.target = target;

        // Map3DActivity calls this field from every lifecycle callback, so those calls would hit
        // null once unbind has cleared it.
        target.mMapView = Utils.findRequiredViewAsType(source, 2131363574, "field 'mMapView'",
                MapView.class);
    }

    @Override
    public void unbind() {
        Map3DActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mMapView = null;
        }
        super.unbind();
    }
}
