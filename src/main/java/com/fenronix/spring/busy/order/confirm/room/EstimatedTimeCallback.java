package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.library.widget.ItemClickListener;

class EstimatedTimeCallback implements ItemClickListener<String> {
  final ConfirmRoomOrderActivity activity;

  EstimatedTimeCallback(ConfirmRoomOrderActivity activity) {
    this.activity = activity;
  }

  /**
   * Stores the raw option for the order. onValueShown receives the display text, which may carry a
   * next-day prefix.
   */
  @Override
  public void onValueSelected(String value) {
    activity.estimatedTime = value;
  }

  @Override
  public void onValueShown(String value) {
    activity.tvEstimatedAt.setText(value);
  }
}
