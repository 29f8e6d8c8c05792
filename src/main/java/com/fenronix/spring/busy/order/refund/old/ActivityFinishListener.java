package com.fenronix.spring.busy.order.refund.old;

import com.fenronix.library.widget.ItemClickListener;

// Closes the refund page once the tip dialog reports back.
public final class ActivityFinishListener implements ItemClickListener {

	/**
	 * Held until the dialog reports back. A true or false result both close the page.
	 */
	public final ApplyRefundActivity activity;

	public ActivityFinishListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(Object o) {
		Boolean ignored = (Boolean) o;
		activity.finish();
	}

}
