/*
 * Receives the booking submission response for HotelDetailActionPresenter. It shows the result
 * dialog on the captured activity and hides the presenter's loading in both the success and the
 * error path.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.app.Activity;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.widget.dialog.SubmitResultDialog;

class HotelDetailActionSubscriber extends BaseObserver<BaseBean> {
    final HotelDetailActionPresenter presenter;
    final Activity activity;

    HotelDetailActionSubscriber(HotelDetailActionPresenter hotelDetailActionPresenter, Activity activity) {
        this.presenter = hotelDetailActionPresenter;
        this.activity = activity;
    }

    @Override
    protected void showError(ApiException apiException) {
        // Base error handling runs before loading is hidden.
        super.showError(apiException);
        this.presenter.hideLoading();
    }

    /**
     * The dialog is skipped for a null response, but loading is hidden either way.
     */
    @Override
    public void onNext(BaseBean baseBean) {
        if (baseBean != null) {
            SubmitResultDialog.show(this.activity, baseBean);
        }
        this.presenter.hideLoading();
    }
}
