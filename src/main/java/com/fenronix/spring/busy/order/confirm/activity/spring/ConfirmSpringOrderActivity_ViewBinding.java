/*
 * Connects the activity's view fields to the views of its layout and disconnects them again. The
 * constructor lets the base binding run first, then looks up each required view by id in source
 * and assigns it, checked against the field's type; unbind clears the same fields and then lets
 * the base class clear its own. Field names appear in the lookup descriptions so a missing view
 * can be reported by name.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ConfirmSpringOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ConfirmSpringOrderActivity target;

  public ConfirmSpringOrderActivity_ViewBinding(ConfirmSpringOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here instead of leaving
    // a null field.
    target.tvActivityValid = Utils.findRequiredViewAsType(source, 2131364459, "field 'tvActivityValid'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, 2131364460, "field 'tvActivityName'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, 2131364463, "field 'tvActivityTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, 2131364631, "field 'tvTips'", TextView.class);
    target.tvSelectHotel = Utils.findRequiredViewAsType(source, 2131364619, "field 'tvSelectHotel'", TextView.class);
    target.tvPhoneView = Utils.findRequiredViewAsType(source, 2131364533, "field 'tvPhoneView'", TextView.class);
    target.tvAddressView = Utils.findRequiredViewAsType(source, 2131364531, "field 'tvAddressView'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, 2131364099, "field 'rlv'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, 2131364465, "field 'tvAdd'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, 2131362351, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, 2131362353, "field 'etPhone'", EditText.class);
    // Bound as a plain View, since the activity only reads and sets its visibility.
    target.rlIdCard = Utils.findRequiredView(source, 2131364066, "field 'rlIdCard'");
    target.etIdCard = Utils.findRequiredViewAsType(source, 2131362345, "field 'etIdCard'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, 2131362355, "field 'etRemark'", EditText.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, 2131364581, "field 'tvOrderTips'", TextView.class);
    target.tvOrderRefundRule = Utils.findRequiredViewAsType(source, 2131364578, "field 'tvOrderRefundRule'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, 2131364159, "field 'scrollview'", AScrollView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, 2131364582, "field 'tvPayMoney'", TextView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, 2131363539, "field 'llPriceDetail'", LinearLayout.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, 2131364530, "field 'tvGoPay'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmSpringOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call is detected even though the fields are nulled
    // next.
    this.target = null;

    target.tvActivityValid = null;
    target.tvActivityName = null;
    target.tvActivityTime = null;
    target.tvTips = null;
    target.tvSelectHotel = null;
    target.tvPhoneView = null;
    target.tvAddressView = null;
    target.rlv = null;
    target.tvAdd = null;
    target.etName = null;
    target.etPhone = null;
    target.rlIdCard = null;
    target.etIdCard = null;
    target.etRemark = null;
    target.tvOrderTips = null;
    target.tvOrderRefundRule = null;
    target.scrollview = null;
    target.tvPayMoney = null;
    target.llPriceDetail = null;
    target.tvGoPay = null;

    // The base class clears its own fields last, mirroring the order of construction.
    super.unbind();
  }
}
