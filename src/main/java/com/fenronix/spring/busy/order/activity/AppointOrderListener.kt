/*
 * Row actions that AppointOrderAdapter triggers and AppointOrderListActivity implements, each
 * receiving the tapped appointment item or a message.
 */
package com.fenronix.spring.busy.order.activity

import com.fenronix.spring.api.bean.v3.ActivityOrderItemBean

interface AppointOrderListener {

    fun cancelOrder(item: ActivityOrderItemBean)

    fun showCode(item: ActivityOrderItemBean)

    fun remindOrder(fakeMsg: String)

    fun openDetail(item: ActivityOrderItemBean)

    fun openRefund(item: ActivityOrderItemBean)

    fun openRefundProgress(item: ActivityOrderItemBean)

}
