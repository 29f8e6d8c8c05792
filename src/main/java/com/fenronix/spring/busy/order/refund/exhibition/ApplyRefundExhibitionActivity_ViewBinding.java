/*
 * Binds the activity's view fields. The constructor looks up each view by id in the given root and
 * assigns it to the matching target field. unbind clears the same fields and then lets the parent
 * binding release its own. This field list must match the @BindView fields in the activity; a
 * missing id fails when the binding is created rather than on first use.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ApplyRefundExhibitionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only from construction until unbind; set to null afterwards to mark the binding as
     * released.
     */
    private ApplyRefundExhibitionActivity target;

    public ApplyRefundExhibitionActivity_ViewBinding(ApplyRefundExhibitionActivity target, View source) {
        // The parent binding runs before any of this activity's fields are assigned.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent, and
        // casts the view to the declared type.
        target.refundPageTips = Utils.findRequiredViewAsType(source, R.id.refund_page_tips, "field 'refundPageTips'", TextView.class);
        target.refundPageOrderCodeTitle = Utils.findRequiredViewAsType(source, R.id.refund_page_order_code_title, "field 'refundPageOrderCodeTitle'", TextView.class);
        target.refundPageRlvCode = Utils.findRequiredViewAsType(source, R.id.refund_page_rlv_code, "field 'refundPageRlvCode'", RecyclerView.class);
        target.refundPageRefundMoney = Utils.findRequiredViewAsType(source, R.id.refund_page_refund_money, "field 'refundPageRefundMoney'", TextView.class);
        // Fields declared as plain View use findRequiredView without a cast, so any widget type in
        // the layout is accepted.
        target.refundInfoRootView = Utils.findRequiredView(source, R.id.refund_info_root_view, "field 'refundInfoRootView'");
        target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.total_money_view, "field 'totalMoneyView'", TextView.class);
        target.reduceRView = Utils.findRequiredViewAsType(source, R.id.reduce_r_view, "field 'reduceRView'", TextView.class);
        target.reduceMoneyView = Utils.findRequiredViewAsType(source, R.id.reduce_money_view, "field 'reduceMoneyView'", TextView.class);
        target.refundTipsView = Utils.findRequiredViewAsType(source, R.id.refund_tips_view, "field 'refundTipsView'", TextView.class);
        target.refundProduct1RootView = Utils.findRequiredView(source, R.id.refund_product_1_root_view, "field 'refundProduct1RootView'");
        target.refundProduct2RootView = Utils.findRequiredView(source, R.id.refund_product_2_root_view, "field 'refundProduct2RootView'");
        target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_products, "field 'rlvProducts'", RecyclerView.class);
        target.total2MoneyView = Utils.findRequiredViewAsType(source, R.id.total_2_money_view, "field 'total2MoneyView'", TextView.class);
        target.refundPageRefundWay = Utils.findRequiredViewAsType(source, R.id.refund_page_refund_way, "field 'refundPageRefundWay'", TextView.class);
        target.refundPageRefundTitle = Utils.findRequiredViewAsType(source, R.id.refund_page_refund_title, "field 'refundPageRefundTitle'", TextView.class);
        target.refundPageRlvReason = Utils.findRequiredViewAsType(source, R.id.refund_page_rlv_reason, "field 'refundPageRlvReason'", RecyclerView.class);
        target.refundPageReason = Utils.findRequiredViewAsType(source, R.id.refund_page_reason, "field 'refundPageReason'", ClearEditText.class);
        target.refundPageCommit = Utils.findRequiredViewAsType(source, R.id.refund_page_commit, "field 'refundPageCommit'", TextView.class);
        // The cast must match the field type in the activity; a different widget under this id
        // makes the lookup throw.
        target.fackView = Utils.findRequiredViewAsType(source, R.id.fack_view, "field 'fackView'", LinearLayout.class);
        target.infoRootView = Utils.findRequiredView(source, R.id.info_root_view, "field 'infoRootView'");
        // The activity scrolls this view to keep the focused field above the keyboard.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", AScrollView.class);
    }

    @Override
    public void unbind() {
        ApplyRefundExhibitionActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;

        // Nulling each field drops the view references held by the activity; reading them after
        // this point gives null.
        target.refundPageTips = null;
        target.refundPageOrderCodeTitle = null;
        target.refundPageRlvCode = null;
        target.refundPageRefundMoney = null;
        target.refundInfoRootView = null;
        target.totalMoneyView = null;
        target.reduceRView = null;
        target.reduceMoneyView = null;
        target.refundTipsView = null;
        target.refundProduct1RootView = null;
        target.refundProduct2RootView = null;
        target.rlvProducts = null;
        target.total2MoneyView = null;
        target.refundPageRefundWay = null;
        target.refundPageRefundTitle = null;
        target.refundPageRlvReason = null;
        target.refundPageReason = null;
        target.refundPageCommit = null;
        target.fackView = null;
        target.infoRootView = null;
        target.scrollView = null;

        // The parent unbind runs last, the reverse of the constructor, which ran it first.
        super.unbind();
    }
}
