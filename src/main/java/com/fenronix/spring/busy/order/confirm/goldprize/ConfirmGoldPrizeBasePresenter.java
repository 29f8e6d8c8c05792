/*
 * Abstract presenter base that fixes its view type to ConfirmGoldPrizeView.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.spring.base.BasePresenter;

public abstract class ConfirmGoldPrizeBasePresenter extends BasePresenter<ConfirmGoldPrizeView> {
}
