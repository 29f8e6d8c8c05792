/*
 * Looks up the dialog's title, dismiss area, list and pull layout in the inflated view and assigns
 * them to the fragment's fields, after the base class binds its own views. unbind nulls them again
 * and then lets the base class release its bindings.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class HotelCouponListFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    private HotelCouponListFragment target;

    public HotelCouponListFragment_ViewBinding(HotelCouponListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.productDismiss = Utils.findRequiredViewAsType(source, R.id.productDismiss, "field 'productDismiss'", RelativeLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", PullScrollLayout.class);
    }

    @Override
    public void unbind() {
        HotelCouponListFragment target = this.target;
        // A second unbind is rejected because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.productDismiss = null;
        target.rlv = null;
        target.scrollLayout = null;

        super.unbind();
    }
}
