/*
 * Turns a confirmation dialog's result into a call to OrderSubFragment.cancelOrder, using the
 * order id captured when the dialog was built.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class CancelOrderCallback implements ItemClickListener {
  public final OrderSubFragment fragment;

  public final String orderId;

  public CancelOrderCallback(OrderSubFragment fragment, String orderId) {
    this.fragment = fragment;
    this.orderId = orderId;
  }

  @Override
  public final void onItemClick(Object item) {
    // The dialog result arrives as an Object and is cast to Boolean, so any other type throws
    // ClassCastException before cancelOrder runs.
    fragment.cancelOrder(orderId, (Boolean) item);
  }

  @Override
  public void onItemLongClick(Object item) {
    ItemClickHelper.onItemLongClick(this, item);
  }
}
