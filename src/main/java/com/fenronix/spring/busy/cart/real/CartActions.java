package com.fenronix.spring.busy.cart.real;

import com.fenronix.spring.busy.support.HotelItemCallback;
import com.fenronix.spring.busy.cart.real.bean.CartProductBean;

/**
 * Row and data callbacks into the cart list; RealCartFragment implements them.
 */
public interface CartActions extends HotelItemCallback {
    void setAllIds(String data);

    void onDeleteResult(String result);

    void onSkuUpdated(String key, String value);

    void onCartSizeChanged(String cart_id, String specs_id, int number);

    void openLimitBuyList();

    void showSkuSpecs(CartProductBean bean);
}
