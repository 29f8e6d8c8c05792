package com.fenronix.spring.busy.order.confirm.activity;

/**
 * Fixes the base class's type parameter to OrderConfirmView for this package.
 */
public abstract class OrderConfirmBase extends com.fenronix.spring.busy.order.confirm.base.OrderConfirmBase<com.fenronix.spring.busy.order.confirm.base.OrderConfirmView> {
}
