package com.fenronix.spring.busy.home;

import android.app.Dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class HomeDialogCallback implements ItemClickListener {
  public final HomePresenter owner;

  public HomeDialogCallback(HomePresenter owner) {
    this.owner = owner;
  }

  /**
   * The param must be the Dialog to retry with; any other type throws ClassCastException at this
   * cast.
   */
  @Override
  public final void onSelected(Object param) {
    owner.onPermissionRetry((Dialog) param);
  }

  @Override
  public void onSecondarySelected(Object param) {
    ItemClickHelper.dispatchSecondarySelected(this, param);
  }
}
