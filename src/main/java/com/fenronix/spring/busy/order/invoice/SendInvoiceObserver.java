/*
 * Handles a successful invoice-send request by showing a success toast, dismissing the
 * EmailInputDialog that took the address and having InvoiceDetailActivity run onCountDownFinished.
 */
package com.fenronix.spring.busy.order.invoice;

import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.network.BaseObserver;

class SendInvoiceObserver extends BaseObserver {
    final InvoiceDetailActivity activity;
    final EmailInputDialog dialog;

    SendInvoiceObserver(InvoiceDetailActivity activity, EmailInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNext(Object o) {
        ToastUtils.show("发送成功");
        dialog.dismiss();
        activity.onCountDownFinished();
    }
}
