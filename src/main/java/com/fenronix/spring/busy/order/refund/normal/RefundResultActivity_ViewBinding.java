/*
 * Connects RefundResultActivity's five view fields to the views in the layout under source. The
 * constructor looks each up by id after the base binding runs, and unbind clears them again.
 */
package com.fenronix.spring.busy.order.refund.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class RefundResultActivity_ViewBinding extends BaseActivity_ViewBinding {
	private RefundResultActivity target;

	public RefundResultActivity_ViewBinding(RefundResultActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup requires the view to exist with the given type, otherwise binding fails
		// naming the field in the message.
		target.refundResultRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_result_refundTips, "field 'refundResultRefundTips'", TextView.class);
		target.refundResultRefundTipsRoot = Utils.findRequiredViewAsType(source, R.id.refund_result_refundTipsRoot, "field 'refundResultRefundTipsRoot'", RelativeLayout.class);
		target.refundResultRlv = Utils.findRequiredViewAsType(source, R.id.refund_result_rlv, "field 'refundResultRlv'", RecyclerView.class);
		target.refundStatusIconView = Utils.findRequiredViewAsType(source, R.id.refund_status_iconView, "field 'refundStatusIconView'", ImageView.class);
		target.refundStatusView = Utils.findRequiredViewAsType(source, R.id.refund_status_view, "field 'refundStatusView'", TextView.class);
	}

	@Override
	public void unbind() {
		RefundResultActivity target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refundResultRefundTips = null;
		target.refundResultRefundTipsRoot = null;
		target.refundResultRlv = null;
		target.refundStatusIconView = null;
		target.refundStatusView = null;

		// The base binding is released only after this class's fields are cleared.
		super.unbind();
	}
}
