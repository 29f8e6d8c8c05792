/*
 * Binds the tip text and its container onto a SubHomeFragment after the base bindings, and clears
 * them again on unbind.
 */
package com.fenronix.spring.busy.home.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment_ViewBinding;

public class SubHomeFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
    private SubHomeFragment target;

    public SubHomeFragment_ViewBinding(SubHomeFragment subHomeFragment, View view) {
        super(subHomeFragment, view);
        this.target = subHomeFragment;
        // Both views are required, so a layout that lacks either id fails here and not later.
        subHomeFragment.tipView = Utils.findRequiredViewAsType(view, R.id.tip_view, "field 'tipView'", TextView.class);
        subHomeFragment.tipRootView = Utils.findRequiredView(view, R.id.ll_tip_root_view, "field 'tipRootView'");
    }

    @Override
    public void unbind() {
        SubHomeFragment subHomeFragment = this.target;
        // target also acts as the bound flag: the first unbind nulls it, so a second call throws.
        if (subHomeFragment != null) {
            this.target = null;
            subHomeFragment.tipView = null;
            subHomeFragment.tipRootView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
