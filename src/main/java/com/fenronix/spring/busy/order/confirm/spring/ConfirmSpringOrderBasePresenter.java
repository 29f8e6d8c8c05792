/*
 * Fixes the base order-confirmation presenter to this screen's view type.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import com.fenronix.spring.busy.order.confirm.base.OrderConfirmBase;

public abstract class ConfirmSpringOrderBasePresenter extends OrderConfirmBase<ConfirmSpringOrderView> {

}
