/*
 * Handles a successful cancel-order response: it toasts the message from the server, then calls
 * the activity's onCountDownFinished to refresh the screen state.
 */
package com.fenronix.spring.busy.order.detail;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.network.BaseObserver;

class CancelOrderObserver extends BaseObserver<BaseBean> {

    final BaseOrderDetailActivity activity;

    CancelOrderObserver(BaseOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseBean baseBean) {
        ToastUtils.show(baseBean.getMsg());
        activity.onCountDownFinished();
    }
}
