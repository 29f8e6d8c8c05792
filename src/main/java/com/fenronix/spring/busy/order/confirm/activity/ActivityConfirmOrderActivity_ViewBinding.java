/*
 * Connects ActivityConfirmOrderActivity's twelve annotated view fields to views under the given
 * root, and clears them on unbind. The constructor runs the base binding first and then looks up
 * each field by id. unbind releases the target, nulls the same twelve fields and calls the base
 * unbind last, so a field added on one side must also be added on the other.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ActivityConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ActivityConfirmOrderActivity target;

  @UiThread
  public ActivityConfirmOrderActivity_ViewBinding(ActivityConfirmOrderActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the layout; the
    // typed form also checks the view's class.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_date, "field 'tvActivityDate'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPayMoney'", TextView.class);
    target.promotionTipsView = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tips, "field 'promotionTipsView'", TextView.class);
    // giveRootView and bottomTipRootView are bound as plain View, since the activity only changes
    // their visibility and background.
    target.giveRootView = Utils.findRequiredView(source, R.id.relat_give, "field 'giveRootView'");
    target.giveRlv = Utils.findRequiredViewAsType(source, R.id.rlv_give, "field 'giveRlv'", RecyclerView.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.bottomTipRootView = Utils.findRequiredView(source, R.id.relative_bottom_tip, "field 'bottomTipRootView'");
    target.bottomTipView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'bottomTipView'", TextView.class);
    target.goActivityPage = Utils.findRequiredViewAsType(source, R.id.tv_go_activity_page, "field 'goActivityPage'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityConfirmOrderActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityName = null;
    target.tvActivityDate = null;
    target.rlv = null;
    target.tvPayMoney = null;
    target.promotionTipsView = null;
    target.giveRootView = null;
    target.giveRlv = null;
    target.etPerson = null;
    target.etRemark = null;
    target.bottomTipRootView = null;
    target.bottomTipView = null;
    target.goActivityPage = null;

    // The base unbind runs after this class clears its own fields.
    super.unbind();
  }
}
