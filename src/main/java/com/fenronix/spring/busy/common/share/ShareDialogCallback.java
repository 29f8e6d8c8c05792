/*
 * Login callback that passes each result to LoginHelper.notifyLoginResult and, once login
 * finishes, asks its ShareController to share the stored ShareBean.
 */
package com.fenronix.spring.busy.common.share;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class ShareDialogCallback implements LoginManager.LoginCallback {
  public final ShareController owner;

  public final ShareBean shareBean;

  public ShareDialogCallback(ShareController owner, ShareBean shareBean) {
    this.owner = owner;
    this.shareBean = shareBean;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    owner.shareContent(shareBean);
  }
}
