/*
 * Empty presenter layer that ties BasePresenter to an OrderConfirmView.
 */
package com.fenronix.spring.busy.order.confirm.base

import com.fenronix.spring.base.BasePresenter

abstract class OrderConfirmPresenterBase<V : OrderConfirmView> : BasePresenter<V>()
