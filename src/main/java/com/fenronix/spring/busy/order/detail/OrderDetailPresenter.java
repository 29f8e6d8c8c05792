/*
 * Base presenter for the order detail view; subclasses supply loadDetail, which the countdown
 * calls with false.
 */
package com.fenronix.spring.busy.order.detail;

import com.fenronix.spring.base.BasePresenter;

public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailContractView> {


    protected abstract void loadDetail(boolean isRetry);

}
