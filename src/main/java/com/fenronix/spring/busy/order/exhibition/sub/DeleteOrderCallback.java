/*
 * Turns a confirmation dialog's result into a call to OrderSubFragment.deleteOrder, using the
 * order id captured when the dialog was built.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DeleteOrderCallback implements ItemClickListener {
  public final OrderSubFragment fragment;

  public final String orderId;

  public DeleteOrderCallback(OrderSubFragment fragment, String orderId) {
    this.fragment = fragment;
    this.orderId = orderId;
  }

  @Override
  public final void onItemClick(Object item) {
    // The dialog result arrives as an Object and is cast to Boolean, so any other type throws
    // ClassCastException before deleteOrder runs.
    fragment.deleteOrder(orderId, (Boolean) item);
  }

  @Override
  public void onItemLongClick(Object item) {
    ItemClickHelper.onItemLongClick(this, item);
  }
}
