/*
 * Connects InvoiceTitleListActivity's fields and click handler to views found by numeric id in the
 * given view, and undoes that on unbind. The constructor fills tvNoTitleTip and rvTitles and
 * routes taps on one view to onViewClicked through a debouncing listener. unbind clears both
 * fields and the listener, and calling it a second time throws.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class InvoiceTitleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceTitleListActivity target;

    private View clickedView;

    public InvoiceTitleListActivity_ViewBinding(final InvoiceTitleListActivity target, View view) {
        super(target, view);
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in its message.
        target.tvNoTitleTip = Utils.findRequiredViewAsType(view, 2131364573, "field 'tvNoTitleTip'", TextView.class);
        target.rvTitles = Utils.findRequiredViewAsType(view, 2131364140, "field 'rvTitles'", RecyclerView.class);
        clickedView = Utils.findRequiredView(view, 2131361965, "method 'onViewClicked'");
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceTitleListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.tvNoTitleTip = null;
        target.rvTitles = null;

        clickedView.setOnClickListener(null);
        clickedView = null;

        super.unbind();

    }
}
