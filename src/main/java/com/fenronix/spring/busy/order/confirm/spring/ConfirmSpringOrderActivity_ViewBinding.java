/*
 * Connects the confirmation activity's view fields to the inflated layout and releases them again.
 * The constructor lets the base binding run first. It then looks up each required view in source
 * by id and casts it to the field's type; the quoted field name goes into the failure message if a
 * view is missing or of the wrong type. unbind is the reverse: it may run only once, clears this
 * activity's fields and then lets the base class clear its own.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.spring.SpringTimeView;

public class ConfirmSpringOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only between the constructor and unbind; null afterwards marks the binding as released.
     */
    private ConfirmSpringOrderActivity target;

    public ConfirmSpringOrderActivity_ViewBinding(ConfirmSpringOrderActivity target, View source) {
        // Base bindings come first, so inherited view fields are set before this screen's.
        super(target, source);

        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, 2131364631, "field 'tvTips'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, 2131364591, "field 'tvProductName'", TextView.class);
        // toSpringDetailView and timeRootView are plain View fields, so they are looked up without
        // a type cast.
        target.toSpringDetailView = Utils.findRequiredView(source, 2131363545, "field 'toSpringDetailView'");
        target.rlBuyRule = Utils.findRequiredViewAsType(source, 2131364048, "field 'rlBuyRule'", LinearLayout.class);
        target.buyRuleFlowLayout = Utils.findRequiredViewAsType(source, 2131362451, "field 'buyRuleFlowLayout'", FlowLayout.class);
        target.springTimeView = Utils.findRequiredViewAsType(source, 2131364290, "field 'springTimeView'", SpringTimeView.class);
        target.rlPhoneContacts = Utils.findRequiredViewAsType(source, 2131364079, "field 'rlPhoneContacts'", RelativeLayout.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, 2131362345, "field 'etIdCard'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, 2131362355, "field 'etRemark'", EditText.class);
        target.timeRootView = Utils.findRequiredView(source, 2131364580, "field 'timeRootView'");
        target.orderTimeView = Utils.findRequiredViewAsType(source, 2131364579, "field 'orderTimeView'", TextView.class);
        target.tvProductName1 = Utils.findRequiredViewAsType(source, 2131364592, "field 'tvProductName1'", TextView.class);
        target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, 2131364596, "field 'tvProductTotalPrice'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, 2131364601, "field 'tvQuantity'", TextView.class);
        target.tvTotalDiscountAmount = Utils.findRequiredViewAsType(source, 2131364635, "field 'tvTotalDiscountAmount'", TextView.class);
        target.tvSubtotalPrice = Utils.findRequiredViewAsType(source, 2131364625, "field 'tvSubtotalPrice'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, 2131364510, "field 'tvDescription'", TextView.class);
        target.rlInvoiceRoot = Utils.findRequiredViewAsType(source, 2131364070, "field 'rlInvoiceRoot'", RelativeLayout.class);
        target.tvChangeRule = Utils.findRequiredViewAsType(source, 2131364487, "field 'tvChangeRule'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, 2131364582, "field 'tvPayMoney'", TextView.class);
        target.tvTotalDiscountAmount1 = Utils.findRequiredViewAsType(source, 2131364636, "field 'tvTotalDiscountAmount1'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmSpringOrderActivity target = this.target;
        // A second unbind fails here instead of nulling fields on a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the binding stops pointing at the activity.
        this.target = null;

        target.tvTips = null;
        target.tvProductName = null;
        target.toSpringDetailView = null;
        target.rlBuyRule = null;
        target.buyRuleFlowLayout = null;
        target.springTimeView = null;
        target.rlPhoneContacts = null;
        target.etIdCard = null;
        target.etRemark = null;
        target.timeRootView = null;
        target.orderTimeView = null;
        target.tvProductName1 = null;
        target.tvProductTotalPrice = null;
        target.tvQuantity = null;
        target.tvTotalDiscountAmount = null;
        target.tvSubtotalPrice = null;
        target.tvDescription = null;
        target.rlInvoiceRoot = null;
        target.tvChangeRule = null;
        target.tvPayMoney = null;
        target.tvTotalDiscountAmount1 = null;

        // Base fields are released last, mirroring the constructor's order.
        super.unbind();
    }
}
