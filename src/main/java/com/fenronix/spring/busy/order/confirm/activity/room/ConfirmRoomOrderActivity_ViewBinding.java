/*
 * Binds the confirm-room-order screen's fields to its layout views by id, and clears them again
 * when unbinding. The constructor fills every bound field after the base binding, and unbind nulls
 * them before delegating to the base class, so base bindings are set first and cleared last.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.MultipleStatusView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * Extends the base activity binding, so the fields bound by the parent class are handled by super
 * in both directions.
 */
public class ConfirmRoomOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses null as its "already cleared" marker.
   */
  private ConfirmRoomOrderActivity target;

  /**
   * Each lookup is required: a missing id or wrong view type fails here, with the quoted field
   * name in the message, instead of later at first use.
   */
  public ConfirmRoomOrderActivity_ViewBinding(ConfirmRoomOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name string only appears in that failure message; it must match the field it
    // assigns.
    target.tvActivityValid = Utils.findRequiredViewAsType(source, R.id.tv_activity_valid, "field 'tvActivityValid'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    // The field is named tvTips but is bound to the activity-time-tips id.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_activity_time_tips, "field 'tvTips'", TextView.class);
    target.tvPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone_view, "field 'tvPhoneView'", TextView.class);
    target.tvAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address_view, "field 'tvAddressView'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // rlIdCard is declared as a plain View, so the untyped lookup is enough and no cast is needed.
    target.rlIdCard = Utils.findRequiredView(source, R.id.rl_id_card, "field 'rlIdCard'");
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
    target.tvOrderRefundRule = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_rule, "field 'tvOrderRefundRule'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", AScrollView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    target.tvSelectHotel = Utils.findRequiredViewAsType(source, R.id.tv_select_hotel, "field 'tvSelectHotel'", TextView.class);
    target.arriveHours = Utils.findRequiredViewAsType(source, R.id.arriveHours, "field 'arriveHours'", TextView.class);
    target.tvStartTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_start_time_date, "field 'tvStartTimeDate'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvEndTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_end_time_date, "field 'tvEndTimeDate'", TextView.class);
    target.rlCheckDateRoot = Utils.findRequiredViewAsType(source, R.id.rl_check_date_root, "field 'rlCheckDateRoot'", QMUIRelativeLayout.class);
    target.confirmOrderRoot = Utils.findRequiredViewAsType(source, R.id.confirmOrderRoot, "field 'confirmOrderRoot'", LinearLayout.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.contentRoot, "field 'contentRoot'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ConfirmRoomOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even an exception partway through leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling each view drops the activity's references to the layout after unbinding.
    target.tvActivityValid = null;
    target.tvActivityName = null;
    target.tvActivityTime = null;
    target.tvTips = null;
    target.tvPhoneView = null;
    target.tvAddressView = null;
    target.rlv = null;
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
    target.tvSelectHotel = null;
    target.arriveHours = null;
    target.tvStartTimeDate = null;
    target.tvTotalTime = null;
    target.tvEndTimeDate = null;
    target.rlCheckDateRoot = null;
    target.confirmOrderRoot = null;
    target.contentRoot = null;
    target.statusView = null;

    // The parent binding is released last, after the fields declared in this class.
    super.unbind();
  }
}
