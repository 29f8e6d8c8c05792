/*
 * Adapts the ItemClickListener interface so that a clicked Dialog goes to
 * HomePresenter.onPermissionRetry on the presenter given at construction. Long clicks are
 * delegated to ItemClickHelper.
 */
package com.fenronix.spring.busy.home;

import android.app.Dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class HomeDialogCallback implements ItemClickListener {
  public final HomePresenter owner;

  public HomeDialogCallback(HomePresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(Object param) {
    // The argument must be a Dialog, or the cast throws ClassCastException.
    owner.onPermissionRetry((Dialog) param);
  }

  @Override
  public void onItemLongClick(Object param) {
    ItemClickHelper.onItemLongClick(this, param);
  }
}
