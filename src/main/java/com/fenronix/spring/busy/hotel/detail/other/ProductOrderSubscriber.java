/*
 * Observer for the order intention request: a successful response with a body shows
 * SubmitResultDialog, errors go through the base handling, and in both cases the activity's
 * loading state is hidden.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.widget.dialog.SubmitResultDialog;

class ProductOrderSubscriber extends BaseObserver<BaseBean> {

    final ProductDetailActivity activity;

    ProductOrderSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void showError(ApiException error) {
        super.showError(error);
        activity.hideLoading();
    }

    @Override
    public void onNext(BaseBean baseBean) {
        // A null body skips the dialog but still hides the loading state.
        if (baseBean != null) {
            SubmitResultDialog.show(activity, baseBean);
        }
        activity.hideLoading();
    }
}
