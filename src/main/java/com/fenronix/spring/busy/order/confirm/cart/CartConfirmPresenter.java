/*
 * Drives cart order confirmation: it copies the launch parameters into the presenter's extras,
 * requests an order preview, and submits the order. Every preview goes through loadConfirmOrder,
 * which shows the result and then writes the server's chosen options back into the extras, so the
 * next request starts from the latest preview. Quantity and coupon changes copy the extras into
 * the shared map and override one key. commitOrder merges the extras with the caller's fields, and
 * the caller's values win on clashes.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.app.Activity;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;

public class CartConfirmPresenter extends CartConfirmBasePresenter {
    /**
     * Stays 1 when no CartConfirmParams is given, so showConfirmOrder then receives true as its
     * stock-limit flag.
     */
    private int businessType = 1;
    private HashMap<String, Object> params = new HashMap<>();

    public CartConfirmPresenter(Serializable params) {
        if (params != null && params instanceof CartConfirmParams) {
            CartConfirmParams confirmParams = (CartConfirmParams) params;
            // The stored keys depend on the type; an unknown type stores only business_type.
            putExtra("business_type", businessType = confirmParams.getBusinessType());
            if (businessType == 1) {
                putExtra("specs_id", confirmParams.getSpecsId());
                putExtra("quantity", confirmParams.getQuantity());
            } else if (businessType == 2) {
                putExtra("cart_ids", confirmParams.getCartIds());
            } else if (businessType == 3) {
                putExtra("specs_id", confirmParams.getSpecsId());
                putExtra("quantity", confirmParams.getQuantity());
                putExtra("market_id", confirmParams.getMarketId());
            }
        }
    }

    /**
     * Refreshes the extras from the preview response. Coupon ids are always copied; type 1 copies
     * spec and quantity, type 2 copies cart ids, and type 3 keeps its launch values.
     */
    private void putOptions(CartConfirmOrderBean data) {
        CartConfirmOrderBean.Option option = data.getOption();
        putExtra("coupon_ids", option.getCoupon_ids());
        if (businessType == 1) {
            putExtra("quantity", option.getQuantity());
            putExtra("specs_id", option.getSpecs_id());
        } else if (businessType == 2) {
            putExtra("cart_ids", option.getCart_ids());
        }
    }

    /**
     * Loading is hidden only in onNext; errors are passed to the presenter's showError.
     */
    void loadConfirmOrder(HashMap<String, Object> params) {
        showLoading();
        JsonRequestBody body = new JsonRequestBody(params);
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().previewLocalLifeOrder(body), bindToLifecycle()).subscribe(new BaseObserver<CartConfirmOrderBean>() {
            @Override
            protected void showError(ApiException e) {
                CartConfirmPresenter.this.showError(e);
            }

            @Override
            public void onNext(CartConfirmOrderBean value) {
                getView().showConfirmOrder(value, businessType == 1);
                putOptions(value);
                hideLoading();
            }
        });
    }

    /**
     * The loading dialog blocks the screen, and the cast requires the view to be an Activity.
     */
    void commitOrder(HashMap<String, Object> params) {
        LoadingDialog.showBlocking((Activity) getView());
        this.params.clear();
        this.params.putAll(getExtras());
        this.params.putAll(params);
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().confirmLocalLifeOrder(new JsonRequestBody(this.params)), bindToLifecycle()).subscribe(new BaseObserver<OrderBean>() {
            @Override
            public void onNext(OrderBean value) {
                getView().showOrderResult(value);
            }
        });
    }

    void updateQuantity(int quantity) {
        params.clear();
        params.putAll(getExtras());
        params.put("quantity", quantity);
        loadConfirmOrder(params);
    }

    void reload() {
        loadConfirmOrder(getExtras());
    }

    void updateCouponIds(String ids) {
        params.clear();
        params.putAll(getExtras());
        params.put("coupon_ids", ids);
        loadConfirmOrder(params);
    }
}
