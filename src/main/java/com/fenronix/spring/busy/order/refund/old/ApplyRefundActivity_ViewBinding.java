/*
 * Connects ApplyRefundActivity's twenty view fields to the views in the layout under source. The
 * constructor calls the base binding and then looks up each field by id. unbind nulls the same
 * twenty fields and then releases the base binding.
 */
package com.fenronix.spring.busy.order.refund.old;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ApplyRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Held from construction until unbind; null means the bindings were already cleared.
	 */
	private ApplyRefundActivity target;

	public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
		// The base class fields are bound before this class's own fields.
		super(target, source);

		this.target = target;

		// Each lookup needs the view present and of the declared type, otherwise binding fails
		// with the quoted field name in the message.
		target.refundPageTips = Utils.findRequiredViewAsType(source, R.id.refundPageTips, "field 'refundPageTips'", TextView.class);
		target.refundPageOrderCodeTitle = Utils.findRequiredViewAsType(source, R.id.refundPageOrderCodeTitle, "field 'refundPageOrderCodeTitle'", TextView.class);
		target.refundPageRlvCode = Utils.findRequiredViewAsType(source, R.id.refundPageRlvCode, "field 'refundPageRlvCode'", RecyclerView.class);
		target.refundPageRefundMoney = Utils.findRequiredViewAsType(source, R.id.refundPageRefundMoney, "field 'refundPageRefundMoney'", TextView.class);
		// Fields declared as plain View are looked up without a type argument, since no cast is
		// needed.
		target.refundInfoRootView = Utils.findRequiredView(source, R.id.refundInfoRootView, "field 'refundInfoRootView'");
		target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.totalMoneyView, "field 'totalMoneyView'", TextView.class);
		target.reduceRView = Utils.findRequiredViewAsType(source, R.id.reduceRView, "field 'reduceRView'", TextView.class);
		target.reduceMoneyView = Utils.findRequiredViewAsType(source, R.id.reduceMoneyView, "field 'reduceMoneyView'", TextView.class);
		target.refundTipsView = Utils.findRequiredViewAsType(source, R.id.refundTipsView, "field 'refundTipsView'", TextView.class);
		target.refundProduct1RootView = Utils.findRequiredView(source, R.id.refundProduct1RootView, "field 'refundProduct1RootView'");
		target.refundProduct2RootView = Utils.findRequiredView(source, R.id.refundProduct2RootView, "field 'refundProduct2RootView'");
		target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlvProducts, "field 'rlvProducts'", RecyclerView.class);
		target.total2MoneyView = Utils.findRequiredViewAsType(source, R.id.total2MoneyView, "field 'total2MoneyView'", TextView.class);
		target.refundPageRefundWay = Utils.findRequiredViewAsType(source, R.id.refundPageRefundWay, "field 'refundPageRefundWay'", TextView.class);
		target.refundPageRefundTitle = Utils.findRequiredViewAsType(source, R.id.refundPageRefundTitle, "field 'refundPageRefundTitle'", TextView.class);
		target.refundPageRlvReason = Utils.findRequiredViewAsType(source, R.id.refundPageRlvReason, "field 'refundPageRlvReason'", RecyclerView.class);
		// The layout must use ClearEditText here (and AScrollView below) for the typed lookup to
		// succeed.
		target.refundPageReason = Utils.findRequiredViewAsType(source, R.id.refundPageReason, "field 'refundPageReason'", ClearEditText.class);
		target.refundPageCommit = Utils.findRequiredViewAsType(source, R.id.refundPageCommit, "field 'refundPageCommit'", TextView.class);
		target.fackView = Utils.findRequiredViewAsType(source, R.id.fackView, "field 'fackView'", LinearLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", AScrollView.class);
	}

	@Override
	public void unbind() {
		ApplyRefundActivity target = this.target;
		// A second unbind throws instead of silently clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field set in the constructor is cleared here, so the activity keeps no view
		// references after unbinding. A field added above needs a matching line here.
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
		target.scrollView = null;

		// The base binding is released after this class's own fields.
		super.unbind();
	}
}
