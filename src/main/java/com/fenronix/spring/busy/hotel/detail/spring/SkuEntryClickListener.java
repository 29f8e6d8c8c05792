/*
 * Login callback for sharing one SKU entry. The login result is forwarded to
 * LoginHelper.notifyLoginResult. onFinished asks the activity to share the product, using the SKU
 * and entry captured at construction.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SkuEntryClickListener implements LoginManager.LoginCallback {
  public final SpringSkuActivity activity;

  public final SkuDetailBean sku;

  public final SkuDetailBean.SkuEntry entry;

  public SkuEntryClickListener(SpringSkuActivity activity, SkuDetailBean sku, SkuDetailBean.SkuEntry entry) {
    this.activity = activity;
    this.sku = sku;
    this.entry = entry;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    activity.shareProduct(sku, entry);
  }
}
