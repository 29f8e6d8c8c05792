/*
 * Abstract presenter type that joins the order detail view with order action callbacks.
 */
package com.fenronix.spring.busy.order.detail2

import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.busy.order.OrderActionListener

abstract class OrderDetailPresenter : BasePresenter<OrderDetailView>(),
    OrderActionListener
