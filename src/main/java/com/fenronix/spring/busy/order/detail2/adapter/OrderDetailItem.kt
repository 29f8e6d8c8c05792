/*
 * Wraps an order detail bean as a list entry of type 1, which the adapter routes to
 * CheckInDateProvider for the date row.
 */
package com.fenronix.spring.busy.order.detail2.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.v3.OrderDetailBean

/**
 * 订单详情中的日期条目
 */
class OrderDetailItem(private val orderDetail: OrderDetailBean) : MultiItemEntity {

    fun getOrderDetail(): OrderDetailBean {
        return orderDetail
    }

    override fun getItemType(): Int {
        return 1
    }
}
