/*
 * Looks up H5Activity's title text, share view and ProgressedWebView content from the source view,
 * stores them in its fields, and routes clicks on one more view to onClick. unbind undoes this
 * once: it nulls the fields, removes the click listener and then unbinds the base class. Calling
 * it again throws IllegalStateException.
 */
package com.fenronix.spring.busy.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.library.widget.ProgressedWebView;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class H5Activity_ViewBinding extends BaseActivity_ViewBinding {
    private H5Activity target;

    private View clickView;

    public H5Activity_ViewBinding(final H5Activity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the ID is absent or
        // the view has another type, so a layout without these views cannot be bound.
        target.h5Title = Utils.findRequiredViewAsType(source, 2131362505, "field 'h5Title'", TextView.class);
        target.h5Share = Utils.findRequiredView(source, 2131362504, "field 'h5Share'");
        target.h5Content = Utils.findRequiredViewAsType(source, 2131362503, "field 'h5Content'",
                ProgressedWebView.class);
        clickView = Utils.findRequiredView(source, 2131362502, "method 'onClick'");
        // target is final so the anonymous listener can capture it; onClick takes no arguments, so
        // it is not told which view was tapped.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        H5Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.h5Title = null;
            target.h5Share = null;
            target.h5Content = null;

            // Detaching the listener here releases its captured target along with the view
            // reference.
            clickView.setOnClickListener(null);
            clickView = null;
        }
        super.unbind();
    }
}
