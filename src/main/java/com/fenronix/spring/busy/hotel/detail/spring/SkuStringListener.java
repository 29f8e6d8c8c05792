/*
 * Item click listener that passes the clicked string to the activity's callMerchant. Long clicks
 * are handed to ItemClickHelper.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class SkuStringListener implements ItemClickListener {
  public final SpringSkuActivity activity;

  public SkuStringListener(SpringSkuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(Object o) {
    // The clicked object must be a String, or the cast throws.
    activity.callMerchant((String) o);
  }

  @Override
  public void onItemLongClick(Object o) {
    ItemClickHelper.onItemLongClick(this, o);
  }
}
