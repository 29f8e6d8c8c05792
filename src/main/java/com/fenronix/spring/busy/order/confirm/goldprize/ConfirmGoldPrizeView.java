/*
 * Callbacks the presenter uses to render the loaded reservation page and to open a submitted order
 * by its id.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.spring.base.BaseView;

public interface ConfirmGoldPrizeView extends BaseView {

    void showPrizeOrderPage(PrizeOrderPageBean prizeOrderPageBean);

    void navigateToOrder(String orderId);
}
