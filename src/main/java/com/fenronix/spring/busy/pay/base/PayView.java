/*
 * Callbacks the payment presenter uses to drive the screen: countdown text and end, button state,
 * page data, success and failure.
 */
package com.fenronix.spring.busy.pay.base;

import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.base.BaseView;

public interface PayView<T extends BasePayPageBean> extends BaseView {
    void showPaySuccess(PayResultBean bean);

    /**
     * 计时结束
     */
    void onCountDownEnd();

    void setPayButtonEnabled(boolean enable);

    void showPayInfo(T data);

    void onPayFailed();

    void setCountDownText(String format);
}
