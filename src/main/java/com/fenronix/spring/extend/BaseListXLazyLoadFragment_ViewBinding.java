/*
 * Binds a BaseListXLazyLoadFragment's list and go-top views from the source view and clears them
 * on unbind.
 */
package com.fenronix.spring.extend;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class BaseListXLazyLoadFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseListXLazyLoadFragment target;

    public BaseListXLazyLoadFragment_ViewBinding(BaseListXLazyLoadFragment target, View source) {
        super(target, source);
        this.target = target;
        target.rlv = Utils.findRequiredViewAsType(source, 2131363983, "field 'rlv'", RecyclerView.class);
        // rlv must be present or the lookup fails, while the go-top view is optional and left null
        // when the layout lacks it, matching the fragment's null checks.
        target.toGoTopView = Utils.findOptionalViewAsType(source, 2131364419, "field 'toGoTopView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseListXLazyLoadFragment target = this.target;
        // Clearing target first makes any second unbind throw instead of clearing twice.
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
