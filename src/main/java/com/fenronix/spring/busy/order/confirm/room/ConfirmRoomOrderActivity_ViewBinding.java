/*
 * Connects each view field of ConfirmRoomOrderActivity to its view in the inflated layout, and
 * later disconnects them. The constructor lets the base binding run first, then looks up every id
 * in source and assigns the field directly. This works because those fields are package-visible
 * and this class shares their package. unbind is the counterpart: it clears the stored target,
 * nulls every field the constructor set, and then lets the base class release its own bindings.
 * Each binding can be unbound only once.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;

public class ConfirmRoomOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as already released.
     */
    private ConfirmRoomOrderActivity target;

    /**
     * Views are looked up in source, the root passed in, rather than found through the activity.
     */
    public ConfirmRoomOrderActivity_ViewBinding(ConfirmRoomOrderActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view is not of the given class. A layout change that drops or retypes a view
        // therefore fails here, when the screen binds.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.llChoiceTimeRoot = Utils.findRequiredViewAsType(source, R.id.llChoiceTimeRoot, "field 'llChoiceTimeRoot'", RelativeLayout.class);
        target.tvStartTimeDate = Utils.findRequiredViewAsType(source, R.id.tvStartTimeDate, "field 'tvStartTimeDate'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
        target.tvEndTimeDate = Utils.findRequiredViewAsType(source, R.id.tvEndTimeDate, "field 'tvEndTimeDate'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvProductTags = Utils.findRequiredViewAsType(source, R.id.tvProductTags, "field 'tvProductTags'", TextView.class);
        target.rlRoomDetail = Utils.findRequiredViewAsType(source, R.id.rl_room_detail, "field 'rlRoomDetail'", RelativeLayout.class);
        target.tvBackExplain = Utils.findRequiredViewAsType(source, R.id.tv_back_explain, "field 'tvBackExplain'", TextView.class);
        // Fields declared as plain View use findRequiredView, which checks only that the view
        // exists, not its class.
        target.explainRootView = Utils.findRequiredView(source, R.id.explain_root_view, "field 'explainRootView'");
        target.rlBuyRule = Utils.findRequiredViewAsType(source, R.id.rl_buy_rule, "field 'rlBuyRule'", LinearLayout.class);
        target.buyRuleFlowLayout = Utils.findRequiredViewAsType(source, R.id.buy_rule_flowlayout, "field 'buyRuleFlowLayout'", FlowLayout.class);
        target.tvRoomTipsView = Utils.findRequiredViewAsType(source, R.id.tvRoomTipsView, "field 'tvRoomTipsView'", TextView.class);
        target.rvResidents = Utils.findRequiredViewAsType(source, R.id.rvResidents, "field 'rvResidents'", RecyclerView.class);
        target.iVSelectGuest = Utils.findRequiredView(source, R.id.iVSelectGuest, "field 'iVSelectGuest'");
        target.iVPhoneContacts = Utils.findRequiredView(source, R.id.iVPhoneContacts, "field 'iVPhoneContacts'");
        target.tvIdCardFlag = Utils.findRequiredView(source, R.id.tvIdCardFlag, "field 'tvIdCardFlag'");
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
        target.rlEstimatedAt = Utils.findRequiredViewAsType(source, R.id.rlEstimatedAt, "field 'rlEstimatedAt'", RelativeLayout.class);
        target.tvEstimatedAt = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAt, "field 'tvEstimatedAt'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvProductName1 = Utils.findRequiredViewAsType(source, R.id.tvProductName1, "field 'tvProductName1'", TextView.class);
        target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvProductTotalPrice, "field 'tvProductTotalPrice'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.tvSubtotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSubtotalPrice, "field 'tvSubtotalPrice'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.rlInvoiceRoot = Utils.findRequiredViewAsType(source, R.id.rlInvoiceRoot, "field 'rlInvoiceRoot'", RelativeLayout.class);
        target.tvChangeRule = Utils.findRequiredViewAsType(source, R.id.tv_change_rule, "field 'tvChangeRule'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmRoomOrderActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        target.tvTips = null;
        target.llChoiceTimeRoot = null;
        target.tvStartTimeDate = null;
        target.tvTotalTime = null;
        target.tvEndTimeDate = null;
        target.tvProductName = null;
        target.tvProductTags = null;
        target.rlRoomDetail = null;
        target.tvBackExplain = null;
        target.explainRootView = null;
        target.rlBuyRule = null;
        target.buyRuleFlowLayout = null;
        target.tvRoomTipsView = null;
        target.rvResidents = null;
        target.iVSelectGuest = null;
        target.iVPhoneContacts = null;
        target.tvIdCardFlag = null;
        target.etIdCard = null;
        target.rlEstimatedAt = null;
        target.tvEstimatedAt = null;
        target.etRemark = null;
        target.tvProductName1 = null;
        target.tvProductTotalPrice = null;
        target.tvQuantity = null;
        target.tvSubtotalPrice = null;
        target.tvDescription = null;
        target.rlInvoiceRoot = null;
        target.tvChangeRule = null;
        target.tvPayMoney = null;

        // The base binding is released last, after this subclass's fields.
        super.unbind();
    }
}
