/*
 * Holds one shared, stateless click listener in INSTANCE. A click casts its argument to Dialog and
 * passes it to a static HomePresenter method, and a long click goes to ItemClickHelper.
 */
package com.fenronix.spring.busy.home;

import android.app.Dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DismissDialogCallback implements ItemClickListener {
  public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

  private DismissDialogCallback() {
  }

  @Override
  public final void onItemClick(Object param) {
    // An argument that is not a Dialog makes this cast throw ClassCastException.
    HomePresenter.access$11600((Dialog) param);
  }

  @Override
  public void onItemLongClick(Object param) {
    ItemClickHelper.onItemLongClick(this, param);
  }
}
