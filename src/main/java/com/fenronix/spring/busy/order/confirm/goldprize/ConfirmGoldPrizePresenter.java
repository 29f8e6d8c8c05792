/*
 * Loads the gold prize reservation page and submits the order, handing the results to
 * ConfirmGoldPrizeView. Each request is wrapped by RequestUtils.applyDataTransformer together with
 * bindUntilDestroyView(). It is subscribed with a BaseObserver whose overrides manage the loading
 * indicator.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

public class ConfirmGoldPrizePresenter extends ConfirmGoldPrizeBasePresenter {

    void submitOrder(JsonRequestBody body) {
        // On success the loading indicator is hidden before the view navigates with the new order
        // id. On error the base observer's handling runs first, and then the indicator is hidden.
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().submitGoldActivity(body), bindUntilDestroyView())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        hideLoading();
                        getView().navigateToOrder(orderBean.getOrder_id());
                    }
                });
    }

    void loadPrizeOrderPage() {
        // The indicator stays up until the page bean has been passed to the view.
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().reserveGold(), bindUntilDestroyView())
                .subscribe(new BaseObserver<PrizeOrderPageBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        ConfirmGoldPrizePresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(PrizeOrderPageBean bean) {
                        getView().showPrizeOrderPage(bean);
                        hideLoading();
                    }
                });
    }
}
