/*
 * Connects a ConfirmExhibitorsOrderActivity to the views of its layout and later disconnects them,
 * using ButterKnife's lookup helpers. The constructor first lets the base binding attach its own
 * views, then looks up each view in source by resource id and stores it in the matching activity
 * field. unbind reverses this: it clears every field this class set, then hands over to the base
 * class, and it may be called only once per binding.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ConfirmExhibitorsOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the binding as already
   * cleared.
   */
  private ConfirmExhibitorsOrderActivity target;

  public ConfirmExhibitorsOrderActivity_ViewBinding(ConfirmExhibitorsOrderActivity target,
      View source) {
    // The base binding runs before these lookups, so its views are set on the same target first.
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException if source lacks a view with that id or the view is
    // not of the given class; the quoted field name goes into that error message.
    target.confirmOrderInfo = Utils.findRequiredViewAsType(source, 2131362106, "field 'confirmOrderInfo'", TextView.class);
    target.confirmOrderInfoDesc = Utils.findRequiredViewAsType(source, 2131362107, "field 'confirmOrderInfoDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131362104, "field 'recyclerView'", RecyclerView.class);
    target.tvIntegralDesc = Utils.findRequiredViewAsType(source, 2131364538, "field 'tvIntegralDesc'", TextView.class);
    target.rlInvoiceRoot = Utils.findRequiredViewAsType(source, 2131364070, "field 'rlInvoiceRoot'", RelativeLayout.class);
    // This and companyPayRootView are fetched as plain View, so no type check or cast applies to
    // them.
    target.personPayRootView = Utils.findRequiredView(source, 2131362113, "field 'personPayRootView'");
    target.personPayFlagView = Utils.findRequiredViewAsType(source, 2131362112, "field 'personPayFlagView'", ImageView.class);
    target.companyPayFlagView = Utils.findRequiredViewAsType(source, 2131362098, "field 'companyPayFlagView'", ImageView.class);
    target.companyPayRootView = Utils.findRequiredView(source, 2131362099, "field 'companyPayRootView'");
    target.orderResultAccountView = Utils.findRequiredViewAsType(source, 2131362097, "field 'orderResultAccountView'", TextView.class);
    target.payResultTipView = Utils.findRequiredViewAsType(source, 2131363777, "field 'payResultTipView'", TextView.class);
    target.copyView = Utils.findRequiredViewAsType(source, 2131362139, "field 'copyView'", TextView.class);
    target.tvConfirmPayMoney = Utils.findRequiredViewAsType(source, 2131364495, "field 'tvConfirmPayMoney'", TextView.class);
    target.tvConfirmPriceList = Utils.findRequiredViewAsType(source, 2131364496, "field 'tvConfirmPriceList'", TextView.class);
    target.tvConfirmGoPay = Utils.findRequiredViewAsType(source, 2131364494, "field 'tvConfirmGoPay'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, 2131364492, "field 'tvCompany'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, 2131362337, "field 'etCompany'", ClearEditText.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, 2131364584, "field 'tvPerson'", TextView.class);
    target.etPerson = Utils.findRequiredViewAsType(source, 2131362352, "field 'etPerson'", ClearEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, 2131364585, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, 2131362353, "field 'etPhone'", ClearEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, 2131364159, "field 'scrollView'", AScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then clearing the field means a second unbind call finds
    // null and throws instead of clearing twice.
    ConfirmExhibitorsOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Setting each field to null drops the activity's references to the views, so the views can be
    // released even if the activity object lingers.
    target.confirmOrderInfo = null;
    target.confirmOrderInfoDesc = null;
    target.recyclerView = null;
    target.tvIntegralDesc = null;
    target.rlInvoiceRoot = null;
    target.personPayRootView = null;
    target.personPayFlagView = null;
    target.companyPayFlagView = null;
    target.companyPayRootView = null;
    target.orderResultAccountView = null;
    target.payResultTipView = null;
    target.copyView = null;
    target.tvConfirmPayMoney = null;
    target.tvConfirmPriceList = null;
    target.tvConfirmGoPay = null;
    target.tvCompany = null;
    target.etCompany = null;
    target.tvPerson = null;
    target.etPerson = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.scrollView = null;

    // The base class unbinds last, after this class's own fields, reversing the constructor's
    // order.
    super.unbind();
  }
}
