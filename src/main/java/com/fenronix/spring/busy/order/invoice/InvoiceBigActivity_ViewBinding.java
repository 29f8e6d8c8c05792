/*
 * Binds the single required WebView of the PDF preview layout into the wvInvoice field of
 * InvoiceBigActivity and clears it again in unbind.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class InvoiceBigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceBigActivity target;

  public InvoiceBigActivity_ViewBinding(InvoiceBigActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wvInvoice = Utils.findRequiredViewAsType(source, R.id.wvInvoice, "field 'wvInvoice'", WebView.class);
  }

  @Override
  public void unbind() {
    InvoiceBigActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wvInvoice = null;

    super.unbind();
  }
}
