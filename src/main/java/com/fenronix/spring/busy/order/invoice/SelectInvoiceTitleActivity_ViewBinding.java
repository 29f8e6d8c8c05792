/*
 * Connects SelectInvoiceTitleActivity's invoiceList field and its onViewClicked handler to views
 * found by numeric id, and undoes that in unbind. Taps go through a debouncing listener that
 * filters rapid repeats. unbind throws if the bindings were already cleared. Otherwise it nulls
 * the field, drops the listener and lets the base class unbind its own views.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class SelectInvoiceTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectInvoiceTitleActivity target;

    private View clickedView;

    public SelectInvoiceTitleActivity_ViewBinding(final SelectInvoiceTitleActivity target, View view) {
        super(target, view);
        this.target = target;
        target.invoiceList = Utils.findRequiredViewAsType(view, 2131362660, "field 'invoiceList'", RecyclerView.class);
        clickedView = Utils.findRequiredView(view, 2131361899, "method 'onViewClicked'");
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectInvoiceTitleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.invoiceList = null;

        // The click listener is removed before the base unbind, so a late tap no longer reaches
        // onViewClicked on the cleared target.
        clickedView.setOnClickListener(null);
        clickedView = null;

        super.unbind();

    }
}
