package com.fenronix.spring.busy.order.detail2.adapter

import android.text.TextUtils
import com.chad.library.a.a.c_2
import com.chad.library.a.a.h.a
import com.fenronix.spring.R

/**
 * 入住离店时间条目
 */
class CheckInDateProvider(adapter: OrderDetailAdapter) : a<OrderDetailItem, c_2>(adapter) {

    override fun e(): Int {
        return 1
    }

    override fun c(): Int {
        return R.layout.item_order_date
    }

    override fun a(helper: c_2, item: OrderDetailItem, position: Int) {
        helper.Z(R.id.tvInDate, item.getOrderDetail().sku_check_in)
        helper.Z(R.id.tvOutDate, item.getOrderDetail().sku_check_out)
        // Only the check-in weekday is tested. An empty value hides both time rows, and the
        // check-out fields are never checked on their own.
        if (TextUtils.isEmpty(item.getOrderDetail().sku_check_in_week)) {
            helper.U(R.id.tvInTime, false)
            helper.U(R.id.tvOutTime, false)
        } else {
            // Weekday and time are joined with no separator.
            helper.Z(R.id.tvInTime, item.getOrderDetail().sku_check_in_week + item.getOrderDetail().sku_check_in_time)
            helper.Z(R.id.tvOutTime, item.getOrderDetail().sku_check_out_week + item.getOrderDetail().sku_check_out_time)

            helper.U(R.id.tvInTime, true)
            helper.U(R.id.tvOutTime, true)
        }
    }
}
