/*
 * Fills ScanActivity's scanner view, light icon and light-toggle layout from the source view when
 * the binding is constructed, and nulls all three in unbind before unbinding the base class.
 * unbind works once; a second call throws IllegalStateException because target is already cleared.
 * No click listener is set here; ScanActivity attaches the toggle listener itself in initView.
 */
package com.fenronix.spring.busy.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if its ID is missing from the layout or the view
        // is not of the requested type, so binding fails at once instead of leaving a null field.
        target.mZXingView = Utils.findRequiredViewAsType(source, 2131364761, "field 'mZXingView'",
                ZXingView.class);
        target.lightIcon = Utils.findRequiredViewAsType(source, 2131363489, "field 'lightIcon'",
                ImageView.class);
        target.openLight = Utils.findRequiredViewAsType(source, 2131363722, "field 'openLight'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mZXingView = null;
            target.lightIcon = null;
            target.openLight = null;
        }
        super.unbind();
    }
}
