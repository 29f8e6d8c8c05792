/*
 * Callbacks from cart list items up to the hosting screen, on top of the hotel item callbacks.
 * RealCartFragment implements them and passes several on to its presenter.
 */
package com.fenronix.spring.busy.cart.real;

import com.fenronix.spring.busy.support.HotelItemCallback;
import com.fenronix.spring.busy.cart.real.bean.CartProductBean;

public interface CartActions extends HotelItemCallback {
    void setAllIds(String selectedIds);

    void onCouponClick(String hotelId);

    void onDeleteItem(String selectedIds, String cartId);

    void onCartSizeChanged(String selectedIds, String cartId, int number);

    void openLimitBuyList();

    void showSkuSpecs(CartProductBean bean);
}
