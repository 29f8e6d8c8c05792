/*
 * Adapts the ItemClickListener interface so that a Boolean click argument becomes the to-top
 * visibility of a HomeFragment. Long clicks are delegated to ItemClickHelper.
 */
package com.fenronix.spring.busy.home;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class HomeBooleanCallback implements ItemClickListener {
  public final HomeFragment fragment;

  public HomeBooleanCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(Object param) {
    // Unboxing a null argument throws NullPointerException, and an argument that is not a Boolean
    // throws ClassCastException.
    fragment.setToTopVisible((Boolean) param);
  }

  @Override
  public void onItemLongClick(Object param) {
    ItemClickHelper.onItemLongClick(this, param);
  }
}
