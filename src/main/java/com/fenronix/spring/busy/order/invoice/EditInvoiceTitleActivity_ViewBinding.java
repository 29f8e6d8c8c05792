/*
 * Binds the edit-title layout to EditInvoiceTitleActivity. The constructor looks up seven required
 * views by id and stores them in the activity's fields, then routes clicks on the submit view
 * through a debouncing listener to onViewClicked; unbind undoes both so the activity no longer
 * holds the views.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class EditInvoiceTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditInvoiceTitleActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the submit view.
   */
  private View submitView;

  public EditInvoiceTitleActivity_ViewBinding(EditInvoiceTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.etTaxNumber, "field 'etTaxNumber'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAccountBank = Utils.findRequiredViewAsType(source, R.id.etAccountBank, "field 'etAccountBank'", EditText.class);
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.etAccountNumber, "field 'etAccountNumber'", EditText.class);
    target.sIsDefault = Utils.findRequiredViewAsType(source, R.id.sISDefault, "field 'sIsDefault'", Switch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditInvoiceTitleActivity target = this.target;
    // Unbind works once; a second call finds target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etTitle = null;
    target.etTaxNumber = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etAccountBank = null;
    target.etAccountNumber = null;
    target.sIsDefault = null;

    // Removing the listener drops the anonymous listener, which holds the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
