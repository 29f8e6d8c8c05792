/*
 * Handles the server reply to an intention-order cancellation. A failure goes to the base handler
 * and then to the activity's showError. A success toasts the server message and asks the activity
 * to refresh.
 */
package com.fenronix.spring.busy.mine.intention;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.network.BaseObserver;

class CancelOrderCallback extends BaseObserver<BaseBean> {

    final IntentionOrderActivity activity;

    CancelOrderCallback(IntentionOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void showError(ApiException e) {
        super.showError(e);
        activity.showError(e);
    }

    @Override
    public void onNext(BaseBean baseBean) {
        ToastUtils.show(baseBean.getMsg());
        activity.refresh();
    }
}
