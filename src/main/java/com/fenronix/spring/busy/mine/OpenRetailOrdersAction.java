package com.fenronix.spring.busy.mine;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback for one click. onFinished runs fragment.openRetailOrders, and onResult
 * only forwards the login result.
 */
public final class OpenRetailOrdersAction implements LoginManager.LoginCallback {
  public final MineFragment fragment;

  public OpenRetailOrdersAction(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    fragment.openRetailOrders();
  }
}
