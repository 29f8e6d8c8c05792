/*
 * Butter Knife binding for ShoppingFragment. The constructor lets the base binding fill the
 * inherited views, then looks up six views in source by id and assigns them to the fragment's
 * fields. unbind undoes this.
 */
package com.fenronix.spring.busy.shopping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment_ViewBinding;

public class ShoppingFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
    private ShoppingFragment target;

    public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or, for the AsType
        // form, if the view has another type.
        target.titleRootView = Utils.findRequiredViewAsType(source, R.id.title_root_view, "field 'titleRootView'", FrameLayout.class);
        target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.filterRlv = Utils.findRequiredViewAsType(source, R.id.filter_rlv, "field 'filterRlv'", RecyclerView.class);
        target.filterRootView = Utils.findRequiredView(source, R.id.filter_root_view, "field 'filterRootView'");
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    }

    @Override
    public void unbind() {
        ShoppingFragment target = this.target;
        // A second unbind throws, because the first one set target to null. This class's fields
        // are cleared before super.unbind, the reverse of the constructor's order.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleRootView = null;
        target.backView = null;
        target.titleView = null;
        target.filterRlv = null;
        target.filterRootView = null;
        target.maskView = null;

        super.unbind();
    }
}
