/*
 * Binds the invoice-detail layout to InvoiceDetailActivity. The constructor looks up twenty-two
 * required views by id and stores them in the activity's fields. It also gives five views a
 * debouncing click listener that forwards to the single onViewClicked handler, which tells them
 * apart by view id; unbind nulls the fields and detaches those listeners.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class InvoiceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; once it is null, a second unbind throws.
   */
  private InvoiceDetailActivity target;

  /**
   * The five clickable views are held only so unbind can remove their listeners; llInvoicePre is
   * also stored in the activity field.
   */
  private View invoicePreView;

  private View callCenterView;

  private View copyView;

  private View emailView;

  private View applyView;

  /**
   * A required id missing from source makes its lookup fail here, so the fields after it are never
   * assigned.
   */
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvPriceTop = Utils.findRequiredViewAsType(source, R.id.tvPriceTop, "field 'tvPriceTop'", TextView.class);
    target.tvInvoiceCategory = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCategory, "field 'tvInvoiceCategory'", TextView.class);
    target.ivHasApplied = Utils.findRequiredViewAsType(source, R.id.ivHasApplied, "field 'ivHasApplied'", ImageView.class);
    target.ivInvoicing = Utils.findRequiredViewAsType(source, R.id.ivInvoicing, "field 'ivInvoicing'", ImageView.class);
    target.ivInvoiced = Utils.findRequiredViewAsType(source, R.id.ivInvoiced, "field 'ivInvoiced'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTaxNumberRoot = Utils.findRequiredViewAsType(source, R.id.llTaxNumberRoot, "field 'llTaxNumberRoot'", LinearLayout.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tvTaxNumber, "field 'tvTaxNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llEmailRoot = Utils.findRequiredViewAsType(source, R.id.llEmailRoot, "field 'llEmailRoot'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.llProviderRoot = Utils.findRequiredViewAsType(source, R.id.llProviderRoot, "field 'llProviderRoot'", LinearLayout.class);
    target.tvProviderNumber = Utils.findRequiredViewAsType(source, R.id.tvProviderNumber, "field 'tvProviderNumber'", TextView.class);
    target.tvUpdateAt = Utils.findRequiredViewAsType(source, R.id.tvUpdateAt, "field 'tvUpdateAt'", TextView.class);
    target.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.tvCreateAt, "field 'tvCreateAt'", TextView.class);
    View view;
    // llInvoicePre is both a field and a click target, so the view is found once and then cast to
    // LinearLayout for the field rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.llInvoicePre, "field 'llInvoicePre' and method 'onViewClicked'");
    target.llInvoicePre = Utils.castView(view, R.id.llInvoicePre, "field 'llInvoicePre'", LinearLayout.class);
    invoicePreView = view;
    // Each listener collapses rapid repeat clicks into one onViewClicked call, and the switch in
    // that method picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInvoiceRuleName = Utils.findRequiredViewAsType(source, R.id.tvInvoiceRuleName, "field 'tvInvoiceRuleName'", TextView.class);
    target.tvInvoiceRuleContent = Utils.findRequiredViewAsType(source, R.id.tvInvoiceRuleContent, "field 'tvInvoiceRuleContent'", TextView.class);
    target.rlReapplyInvoiceRoot = Utils.findRequiredViewAsType(source, R.id.rlReapplyInvoiceRoot, "field 'rlReapplyInvoiceRoot'", RelativeLayout.class);
    // tvCallCustomer, tvCopy, llEmail and tvApply have no field in the activity; only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.tvCallCustomer, "method 'onViewClicked'");
    callCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmail, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields that are already
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is marked released before any field is cleared; the local copy is used for the
    // clearing below.
    this.target = null;

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvPriceTop = null;
    target.tvInvoiceCategory = null;
    target.ivHasApplied = null;
    target.ivInvoicing = null;
    target.ivInvoiced = null;
    target.tvType = null;
    target.tvTitle = null;
    target.llTaxNumberRoot = null;
    target.tvTaxNumber = null;
    target.tvPrice = null;
    target.llEmailRoot = null;
    target.tvEmail = null;
    target.llProviderRoot = null;
    target.tvProviderNumber = null;
    target.tvUpdateAt = null;
    target.tvCreateAt = null;
    target.llInvoicePre = null;
    target.tvInvoiceRuleName = null;
    target.tvInvoiceRuleContent = null;
    target.rlReapplyInvoiceRoot = null;

    // Each listener holds the activity, so it is removed before the view reference itself is
    // released.
    invoicePreView.setOnClickListener(null);
    invoicePreView = null;
    callCenterView.setOnClickListener(null);
    callCenterView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    applyView.setOnClickListener(null);
    applyView = null;

    // The base class releases its own bindings after this class's fields and listeners.
    super.unbind();
  }
}
