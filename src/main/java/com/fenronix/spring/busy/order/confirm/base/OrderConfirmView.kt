/*
 * Callbacks that the confirm-order presenter drives: showing the confirm data, turning loading off
 * on error, and showing the created order.
 */
package com.fenronix.spring.busy.order.confirm.base

import com.fenronix.spring.api.bean.ConfirmOrderBean
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.base.BaseView

interface OrderConfirmView : BaseView {
    fun showConfirmOrder(confirmOrder: ConfirmOrderBean)
    fun setLoading(loading: Boolean)
    fun validateAndSubmit()
    fun getOrderType(): Int
    fun showOrder(order: OrderBean)
}
