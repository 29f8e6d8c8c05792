/*
 * Implements a login callback that, once login finishes, asks the stored ShoppingSkuActivity to
 * share the stored SKU detail bean as a product.
 */
package com.fenronix.spring.busy.shopping.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginCallback;

public final class ShareClickListener implements LoginCallback {
    public final ShoppingSkuActivity activity;
    public final ActivitySkuDetailBean bean;

    public ShareClickListener(ShoppingSkuActivity activity, ActivitySkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.shareProduct(bean);
    }
}
