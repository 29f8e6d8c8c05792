/*
 * Callbacks the presenter uses to push a loaded order, list rows, list refreshes and countdown
 * text into the order detail screen.
 */
package com.fenronix.spring.busy.order.detail2

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.v3.OrderDetailBean
import com.fenronix.spring.base.BaseView

interface OrderDetailView : BaseView {

    fun showOrderDetail(data: OrderDetailBean)

    fun notifyListChanged()

    fun showOrderList(list: List<MultiItemEntity>)

    fun showCountDown(time: String)
}
