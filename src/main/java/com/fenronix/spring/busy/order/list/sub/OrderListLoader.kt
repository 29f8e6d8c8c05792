/*
 * Loads order pages from the order service and passes each response through OrderItemConverter
 * before it reaches the paged presenter. The secondary constructor stores a navigation status as
 * an extra. refreshWithDelay can hold a refresh back by a given number of milliseconds.
 */
package com.fenronix.spring.busy.order.list.sub

import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.api.bean.OrderItemBean
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class OrderListLoader(): BaseOrderListLoader(){

    private var delayMillis: Long = 0

    constructor(navigationStatus: String?) : this() {
        putExtra("navigation_status", navigationStatus)
    }

    override fun createRequest(requestBody: RequestBody): Observable<BaseData<ListData<OrderItemBean>>> {
        return HttpManager.getOrderService()
                .orderList(requestBody)
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .map(OrderItemConverter.instance)
    }

    /**
     * Sets the delay that createRequest reads, asks requestPage for a page, then resets the delay
     * to 0 so it does not carry over to later requests.
     */
    fun refreshWithDelay(delay: Long) {
        delayMillis = delay
        requestPage(true, false, true)
        delayMillis = 0
    }
}
