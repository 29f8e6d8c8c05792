/*
 * Login callback for opening the order confirmation of one SKU. The login result is handed to
 * LoginHelper.notifyLoginResult. onFinished opens the confirm-order screen on the activity for the
 * SKU captured at construction.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SkuDetailClickListener implements LoginManager.LoginCallback {
  public final SpringSkuActivity activity;

  public final SkuDetailBean sku;

  public SkuDetailClickListener(SpringSkuActivity activity, SkuDetailBean sku) {
    this.activity = activity;
    this.sku = sku;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    activity.openConfirmOrder(sku);
  }
}
