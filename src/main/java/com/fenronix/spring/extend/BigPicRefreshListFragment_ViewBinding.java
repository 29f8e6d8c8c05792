/*
 * Binds the picture-mode ImageView of BigPicRefreshListFragment on top of the base fragment
 * bindings, and clears it on unbind. Butter Knife's findRequiredViewAsType fails when the id is
 * missing or the view is not an ImageView.
 */
package com.fenronix.spring.extend;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;

public class BigPicRefreshListFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
    private BigPicRefreshListFragment target;

    public BigPicRefreshListFragment_ViewBinding(BigPicRefreshListFragment target, View source) {
        super(target, source);
        this.target = target;
        target.styleChangeView = Utils.findRequiredViewAsType(source, R.id.change_pic_mode_iv, "field 'styleChangeView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a repeated unbind throw. The subclass field is released
        // before the base class bindings.
        BigPicRefreshListFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.styleChangeView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
