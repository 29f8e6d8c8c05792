/*
 * Callbacks through which a presenter hands results to the order detail screen: the service list
 * entries and the order detail bean.
 */
package com.fenronix.spring.busy.order.activity.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.v3.AppointOrderDetailBean
import com.fenronix.spring.base.BaseView

interface AppointOrderDetailView : BaseView {

    /**
     * 显示服务列表
     */
    fun showServiceList(list: List<MultiItemEntity>)

    /**
     * 订单详情
     */
    fun showOrderDetail(bean: AppointOrderDetailBean)
}
