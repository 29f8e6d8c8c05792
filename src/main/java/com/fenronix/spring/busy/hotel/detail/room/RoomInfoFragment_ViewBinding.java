/*
 * Binds the four views of RoomInfoFragment after the base class has bound its own, and clears them
 * again in unbind. Each view is required, looked up in the source view by resource id and cast to
 * its field's type. unbind drops the fragment reference first, so a second call throws
 * IllegalStateException.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.ASlidingTabLayout;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class RoomInfoFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    /**
     * Held until unbind; null marks that the bindings were already cleared.
     */
    private RoomInfoFragment fragment;

    public RoomInfoFragment_ViewBinding(RoomInfoFragment target, View source) {
        super(target, source);

        this.fragment = target;
        target.productDismiss = Utils.findRequiredViewAsType(source, 2131363888, "field 'productDismiss'", RelativeLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, 2131363983, "field 'rlv'", RecyclerView.class);
        target.scrolllayout = Utils.findRequiredViewAsType(source, 2131364158, "field 'scrolllayout'", PullScrollLayout.class);
        target.aSlidingTabLayout = Utils.findRequiredViewAsType(source, 2131364330, "field 'aSlidingTabLayout'", ASlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        RoomInfoFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so a repeated unbind hits the exception above rather than
            // clearing the fields a second time.
            this.fragment = null;
            target.productDismiss = null;
            target.rlv = null;
            target.scrolllayout = null;
            target.aSlidingTabLayout = null;
            super.unbind();
        }
    }
}
