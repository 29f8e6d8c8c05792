/*
 * Login callback bound to one HomeFragment: a login result is forwarded to
 * LoginHelper.notifyLoginResult, and onFinished asks the fragment to refresh its sub-data.
 */
package com.fenronix.spring.busy.home;

import com.fenronix.spring.util.LoginHelper;

public final class HomeRefreshCallback implements com.fenronix.spring.util.LoginManager.LoginCallback {
  public final HomeFragment fragment;

  public HomeRefreshCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    fragment.refreshSubData();
  }
}
