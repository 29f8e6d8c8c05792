/*
 * Binds tv_add_Invoice to addInvoiceView on top of the base list bindings, and throws if the id is
 * missing. unbind clears it, then calls the base unbind; a second call throws.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.view.View;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseListXLazyLoadFragment_ViewBinding;

public class InvoiceFragment_ViewBinding extends BaseListXLazyLoadFragment_ViewBinding {
  private InvoiceFragment target;

  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.addInvoiceView = Utils.findRequiredView(source, R.id.tv_add_Invoice, "field 'addInvoiceView'");
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.addInvoiceView = null;

    super.unbind();
  }
}
