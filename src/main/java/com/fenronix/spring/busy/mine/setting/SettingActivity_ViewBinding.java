/*
 * Wires SettingActivity to its layout. It fills the cache-size, version-label and two account-row
 * fields, and attaches a debouncing click listener to six rows. Each listener forwards the clicked
 * view to onViewClicked. The two account rows are stored both on the activity and here. The other
 * four rows are kept only here, so that unbind can detach their listeners. Unbinding nulls the
 * activity fields, removes every listener and releases the views before the base binding clears
 * its own, and a second unbind throws IllegalStateException.
 */
package com.fenronix.spring.busy.mine.setting;

import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;
    private View loginOffBtn;
    private View loginOutBtn;
    private View checkUpdateView;
    private View privacyView;
    private View clearCacheView;
    private View aboutView;

    /**
     * target is final so the anonymous listeners can capture it. They call the activity directly,
     * not through this.target, which unbind sets to null.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View view) {
        super(target, view);
        this.target = target;
        target.tvSettingCachesize = Utils.findRequiredViewAsType(view, R.id.tv_setting_cachesize, "field 'tvSettingCachesize'", TextView.class);
        target.tvHasNewVersion = Utils.findRequiredViewAsType(view, R.id.tv_has_new_version, "field 'tvHasNewVersion'", TextView.class);
        // The description names both the field and the click method, so a missing view produces an
        // error that points at both uses.
        View loginOff = Utils.findRequiredView(view, R.id.setting_login_off_btn, "field 'loginOffView' and method 'onViewClicked'");
        target.loginOffView = loginOff;
        loginOffBtn = loginOff;
        // DebouncingOnClickListener absorbs rapid repeat taps, so a double tap does not run the
        // same row action twice in a row.
        loginOff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View loginOut = Utils.findRequiredView(view, R.id.setting_login_out_btn, "field 'loginOutView' and method 'onViewClicked'");
        target.loginOutView = loginOut;
        loginOutBtn = loginOut;
        loginOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Rows without a field are still looked up as required, so a layout missing one fails when
        // the binding is created, not on click.
        View checkUpdate = Utils.findRequiredView(view, R.id.setting_check_update, "method 'onViewClicked'");
        checkUpdateView = checkUpdate;
        checkUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View privacy = Utils.findRequiredView(view, R.id.setting_privacy, "method 'onViewClicked'");
        privacyView = privacy;
        privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View clearCache = Utils.findRequiredView(view, R.id.setting_clear_cache, "method 'onViewClicked'");
        clearCacheView = clearCache;
        clearCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View about = Utils.findRequiredView(view, R.id.setting_about, "method 'onViewClicked'");
        aboutView = about;
        about.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvSettingCachesize = null;
            target.tvHasNewVersion = null;
            target.loginOffView = null;
            target.loginOutView = null;
            // Each listener is detached before its reference is dropped, so the views stop holding
            // listeners that capture the activity.
            loginOffBtn.setOnClickListener(null);
            loginOffBtn = null;
            loginOutBtn.setOnClickListener(null);
            loginOutBtn = null;
            checkUpdateView.setOnClickListener(null);
            checkUpdateView = null;
            privacyView.setOnClickListener(null);
            privacyView = null;
            clearCacheView.setOnClickListener(null);
            clearCacheView = null;
            aboutView.setOnClickListener(null);
            aboutView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
