/*
 * Login callback that carries the activity and the product captured at click time; when onFinished
 * runs, it starts the order for that product through ProductDetailActivity.createOrder.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import com.fenronix.spring.api.bean.ProductDetailBean;
import com.fenronix.spring.util.LoginCallback;

public final class OrderCallback implements LoginCallback {

    public final ProductDetailActivity activity;
    public final ProductDetailBean bean;

    public OrderCallback(ProductDetailActivity activity, ProductDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.createOrder(bean);
    }
}
