/*
 * Forwards a coupon dialog item click to the activity; the item is cast to String, so it must be a
 * coupon id.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import com.fenronix.library.widget.ItemClickListener;

public final class CouponSelectListener implements ItemClickListener {
  public final CartConfirmOrderActivity activity;

  public CouponSelectListener(CartConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(Object data) {
    activity.onCouponSelected((String) data);
  }
}
