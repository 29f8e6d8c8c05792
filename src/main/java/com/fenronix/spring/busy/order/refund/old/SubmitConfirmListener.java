/*
 * Passes the confirm dialog's result to ApplyRefundActivity.onSubmitConfirmed, casting the
 * received Object to Boolean.
 */
package com.fenronix.spring.busy.order.refund.old;

import com.fenronix.library.widget.ItemClickListener;

public final class SubmitConfirmListener implements ItemClickListener {

	public final ApplyRefundActivity activity;

	public SubmitConfirmListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(Object o) {
		activity.onSubmitConfirmed((Boolean) o);
	}
}
