package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.library.widget.ItemClickListener;

class EstimatedTimeCallback implements ItemClickListener<String> {
  final ConfirmRoomOrderActivity activity;

  EstimatedTimeCallback(ConfirmRoomOrderActivity activity) {
    this.activity = activity;
  }

  /**
   * Stores the raw option for the order. onItemLongClick receives the display text, which may carry a
   * next-day prefix.
   */
  @Override
  public void onItemClick(String value) {
    activity.estimatedTime = value;
  }

  @Override
  public void onItemLongClick(Object value) {
    activity.tvEstimatedAt.setText((String) value);
  }
}
