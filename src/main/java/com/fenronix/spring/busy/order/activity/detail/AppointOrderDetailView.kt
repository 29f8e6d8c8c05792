package com.fenronix.spring.busy.order.activity.detail

import com.chad.library.a.a.f.c_2
import com.fenronix.spring.api.bean.v3.AppointOrderDetailBean
import com.fenronix.spring.base.BaseView

/**
 * Implemented by AppointOrderDetailActivity, which renders whatever these two calls deliver.
 */
interface AppointOrderDetailView : BaseView {

    /**
     * 显示服务列表
     */
    fun showServiceList(list: List<c_2>)

    /**
     * 订单详情
     */
    fun showOrderDetail(bean: AppointOrderDetailBean)
}
