/*
 * Handles a successful cancel response by showing the server's message, closing the blocking
 * loading dialog that cancelOrder opened, and reloading the list through the fragment.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.widget.dialog.LoadingDialog;

class CancelOrderObserver extends BaseObserver<BaseBean> {
  final OrderSubFragment fragment;

  CancelOrderObserver(OrderSubFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onNext(BaseBean bean) {
    ToastUtils.show(bean.getMsg());
    LoadingDialog.dismissCurrent();
    fragment.refresh();
  }
}
