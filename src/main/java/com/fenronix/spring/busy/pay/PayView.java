/*
 * Pay view contract fixed to the PayPageBean page type.
 */
package com.fenronix.spring.busy.pay;

import com.fenronix.spring.api.bean.PayPageBean;

public interface PayView extends com.fenronix.spring.busy.pay.base.PayView<PayPageBean> {
}
