/*
 * Receives the order preview, with a stock-limit flag, and the placed order.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.base.BaseView;

public interface CartConfirmView extends BaseView {
    void showOrderResult(OrderBean value);

    void showConfirmOrder(CartConfirmOrderBean data, boolean userStockLimit);
}
