/*
 * Binds a BaseSwipeBackRefreshListActivity's LRecyclerView and go-top view from the source view
 * and clears them on unbind.
 */
package com.fenronix.spring.extend;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class BaseSwipeBackRefreshListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseSwipeBackRefreshListActivity target;

    public BaseSwipeBackRefreshListActivity_ViewBinding(BaseSwipeBackRefreshListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rlv = Utils.findRequiredViewAsType(source, 2131363570, "field 'rlv'", LRecyclerView.class);
        // The LRecyclerView is required and its lookup fails when missing, while the go-top view
        // is optional and may stay null, which the activity checks before use.
        target.toGoTopView = Utils.findOptionalViewAsType(source, 2131364419, "field 'toGoTopView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseSwipeBackRefreshListActivity target = this.target;
        // Clearing target before the fields makes any second unbind hit the exception below.
        if(target != null) {
            this.target = null;
            target.rlv = null;
            target.toGoTopView = null;
            super.unbind();
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}
