/*
 * Runs each OrderItemBean's convert step on an order-list response, changing the items in place,
 * and returns the same object. It is an RxJava map function shared through one companion instance.
 */
package com.fenronix.spring.busy.order.list.sub

import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.api.bean.OrderItemBean
import io.reactivex.functions.Function

class OrderItemConverter : Function<BaseData<ListData<OrderItemBean>>, BaseData<ListData<OrderItemBean>>> {

    companion object {
        val instance = OrderItemConverter()
    }

    @Throws(Exception::class)
    override fun apply(orderList: BaseData<ListData<OrderItemBean>>): BaseData<ListData<OrderItemBean>> {
        convertItems(orderList)
        return orderList
    }

    private fun convertItems(orderList: BaseData<ListData<OrderItemBean>>?): BaseData<ListData<OrderItemBean>>? {
        // A null or empty list is skipped, and the response is returned unchanged either way.
        if (orderList?.data?.list != null && orderList?.data?.list!!.size > 0) {
            orderList?.data?.list?.forEach {
                it.convert()
            }
        }
        return orderList
    }

}
