/*
 * Handles a successful close-order response: it shows the message from the server as a toast, then
 * finishes the detail activity, closing the screen.
 */
package com.fenronix.spring.busy.order.detail;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.network.BaseObserver;

class CloseOrderObserver extends BaseObserver<BaseBean> {

    final BaseOrderDetailActivity activity;

    CloseOrderObserver(BaseOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseBean baseBean) {
        ToastUtils.show(baseBean.getMsg());
        activity.finish();
    }
}
