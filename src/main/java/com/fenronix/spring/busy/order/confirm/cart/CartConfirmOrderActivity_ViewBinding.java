/*
 * Connects CartConfirmOrderActivity's @BindView fields to views under a source view and releases
 * them again. The constructor first lets the base binding attach its own views, then looks up each
 * id and assigns it to the matching field. If a view is absent or of the wrong type, butterknife's
 * Utils.findRequired* throws with the given field description. unbind reverses this: it clears
 * this class's fields first and calls the base unbind last.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class CartConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Also serves as the unbound marker: it becomes null once unbind runs.
   */
  private CartConfirmOrderActivity target;

  public CartConfirmOrderActivity_ViewBinding(CartConfirmOrderActivity target, View source) {
    // Must run first, so the base class's views are bound before this class's views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class; the quoted string
    // only names the field in the error message.
    target.aScrollView = Utils.findRequiredViewAsType(source, R.id.aScrollView, "field 'aScrollView'", AScrollView.class);
    target.productRlv = Utils.findRequiredViewAsType(source, R.id.productRlv, "field 'productRlv'", RecyclerView.class);
    // Fields declared as plain View need no cast, so findRequiredView is enough.
    target.platformCouponRootView = Utils.findRequiredView(source, R.id.platformCouponRootView, "field 'platformCouponRootView'");
    target.tvPlatformCouponDesc = Utils.findRequiredViewAsType(source, R.id.tvPlatformCouponDesc, "field 'tvPlatformCouponDesc'", TextView.class);
    target.tvIntegralDesc = Utils.findRequiredViewAsType(source, R.id.tvIntegralDesc, "field 'tvIntegralDesc'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlInvoiceRoot = Utils.findRequiredViewAsType(source, R.id.rlInvoiceRoot, "field 'rlInvoiceRoot'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tvTotalSize, "field 'tvTotalSize'", TextView.class);
    target.etRemarkView = Utils.findRequiredViewAsType(source, R.id.etRemarkView, "field 'etRemarkView'", EditText.class);
    target.idCardRootView = Utils.findRequiredView(source, R.id.idCardRootView, "field 'idCardRootView'");
    target.etPhoneView = Utils.findRequiredViewAsType(source, R.id.etPhoneView, "field 'etPhoneView'", EditText.class);
    target.etIdCardView = Utils.findRequiredViewAsType(source, R.id.etIdCardView, "field 'etIdCardView'", EditText.class);
    target.etContactView = Utils.findRequiredViewAsType(source, R.id.etContactView, "field 'etContactView'", EditText.class);
    target.commitView = Utils.findRequiredViewAsType(source, R.id.commitView, "field 'commitView'", TextView.class);
    target.flagView1 = Utils.findRequiredView(source, R.id.flagView1, "field 'flagView1'");
    target.flagView2 = Utils.findRequiredView(source, R.id.flagView2, "field 'flagView2'");
    target.flagView3 = Utils.findRequiredView(source, R.id.flagView3, "field 'flagView3'");
  }

  @Override
  public void unbind() {
    CartConfirmOrderActivity target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.aScrollView = null;
    target.productRlv = null;
    target.platformCouponRootView = null;
    target.tvPlatformCouponDesc = null;
    target.tvIntegralDesc = null;
    target.tvDescription = null;
    target.rlInvoiceRoot = null;
    target.tvPayMoney = null;
    target.tvTotalSize = null;
    target.etRemarkView = null;
    target.idCardRootView = null;
    target.etPhoneView = null;
    target.etIdCardView = null;
    target.etContactView = null;
    target.commitView = null;
    target.flagView1 = null;
    target.flagView2 = null;
    target.flagView3 = null;

    // Called last, mirroring the constructor's order.
    super.unbind();
  }
}
