/*
 * Binds H52Activity's root layout, title text and share view from the inflated source view into
 * its fields, and sends clicks on one more view to its onClick. unbind reverses this: it nulls
 * those fields, detaches the click listener, and then lets the base binding clean up. The
 * constructor must run before unbind, and unbind works only once per binding, because a second
 * call finds target already cleared and throws.
 */
package com.fenronix.spring.busy.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class H52Activity_ViewBinding extends BaseActivity_ViewBinding {
    private H52Activity target;

    private View clickView;

    public H52Activity_ViewBinding(final H52Activity target, View source) {
        super(target, source);

        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, 2131362503, "field 'rootView'",
                RelativeLayout.class);
        target.h5TitleView = Utils.findRequiredViewAsType(source, 2131362505, "field 'h5TitleView'",
                TextView.class);
        target.h5ShareView = Utils.findRequiredView(source, 2131362504, "field 'h5ShareView'");
        clickView = Utils.findRequiredView(source, 2131362502, "method 'onClick'");
        // The debouncing listener drops clicks that arrive too soon after one it has just handled,
        // so a rapid double tap does not fire onClick twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        H52Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind throw instead of nulling the
            // fields a second time.
            this.target = null;

            target.rootView = null;
            target.h5TitleView = null;
            target.h5ShareView = null;

            // Removing the listener drops the anonymous class's captured reference to target, so
            // the clicked view no longer keeps the activity reachable.
            clickView.setOnClickListener(null);
            clickView = null;
        }
        super.unbind();
    }
}
