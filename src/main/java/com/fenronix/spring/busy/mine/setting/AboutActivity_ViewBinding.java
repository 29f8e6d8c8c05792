/*
 * Connects AboutActivity's list and version text fields to views in the given root and clears them
 * again on unbind; the base binding looks after the shared fields. Because the first unbind drops
 * the target reference, a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.fenronix.spring.busy.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View view) {
        super(target, view);
        this.target = target;
        target.rvAbout = Utils.findRequiredViewAsType(view, R.id.rv_about, "field 'rvAbout'", RecyclerView.class);
        target.tvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rvAbout = null;
            target.tvVersion = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
