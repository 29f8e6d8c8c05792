/*
 * Item click listener that moves a TransferConfig to the clicked position through the activity.
 * Long clicks are handed to ItemClickHelper.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class SkuSelectListener implements ItemClickListener {
  public final SpringSkuActivity activity;

  public final TransferConfig transfer;

  public SkuSelectListener(SpringSkuActivity activity, TransferConfig transfer) {
    this.activity = activity;
    this.transfer = transfer;
  }

  /**
   * The clicked object must be an Integer position. Any other type makes the cast throw a
   * ClassCastException.
   */
  @Override
  public final void onItemClick(Object o) {
    activity.updateTransferPosition(transfer, (Integer) o);
  }

  @Override
  public void onItemLongClick(Object o) {
    ItemClickHelper.onItemLongClick(this, o);
  }
}
