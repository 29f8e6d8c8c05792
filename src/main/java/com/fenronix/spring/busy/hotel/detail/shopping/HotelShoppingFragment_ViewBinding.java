/*
 * Binds the shopping fragment's filter list, filter container and mask from the inflated view, on
 * top of the base fragment's bindings, and clears them again on unbind.
 */
package com.fenronix.spring.busy.hotel.detail.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailFragment_ViewBinding;

public class HotelShoppingFragment_ViewBinding extends BaseHotelDetailFragment_ViewBinding {
    private HotelShoppingFragment fragment;

    public HotelShoppingFragment_ViewBinding(HotelShoppingFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        // Each lookup is required, so a layout lacking one of these ids fails here rather than at
        // first use.
        fragment.filterRlv = Utils.findRequiredViewAsType(source, R.id.filterRlv, "field 'filterRlv'", RecyclerView.class);
        fragment.filterRootView = Utils.findRequiredView(source, R.id.filterRootView, "field 'filterRootView'");
        fragment.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    }

    @Override
    public void unbind() {
        HotelShoppingFragment target = this.fragment;
        // A second unbind throws; this fragment's fields are nulled before the base class clears
        // its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.filterRlv = null;
        target.filterRootView = null;
        target.maskView = null;
        super.unbind();
    }
}
