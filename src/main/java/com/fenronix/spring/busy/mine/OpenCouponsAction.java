package com.fenronix.spring.busy.mine;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback for one click. onFinished runs fragment.openCoupons, and onResult
 * only forwards the login result.
 */
public final class OpenCouponsAction implements LoginManager.LoginCallback {
  public final MineFragment fragment;

  public OpenCouponsAction(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    fragment.openCoupons();
  }
}
