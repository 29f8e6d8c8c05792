/*
 * Binds an order's check-in and check-out dates into the item_order_date row for type-1 items from
 * OrderDetailItem, and always sets both dates.
 */
package com.fenronix.spring.busy.order.detail2.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fenronix.spring.R

/**
 * 入住离店时间条目
 */
class CheckInDateProvider(adapter: OrderDetailAdapter) : BaseItemProvider<OrderDetailItem, BaseViewHolder>(adapter) {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_order_date
    }

    override fun convert(helper: BaseViewHolder, item: OrderDetailItem, position: Int) {
        helper.setText(R.id.tvInDate, item.getOrderDetail().sku_check_in)
        helper.setText(R.id.tvOutDate, item.getOrderDetail().sku_check_out)
        // Only the check-in weekday decides visibility. When it is empty, both time views are
        // hidden, even if the check-out fields hold text. Otherwise each view shows its weekday
        // and time joined with no separator.
        if (TextUtils.isEmpty(item.getOrderDetail().sku_check_in_week)) {
            helper.setGone(R.id.tvInTime, false)
            helper.setGone(R.id.tvOutTime, false)
        } else {
            helper.setText(R.id.tvInTime, item.getOrderDetail().sku_check_in_week + item.getOrderDetail().sku_check_in_time)
            helper.setText(R.id.tvOutTime, item.getOrderDetail().sku_check_out_week + item.getOrderDetail().sku_check_out_time)

            helper.setGone(R.id.tvInTime, true)
            helper.setGone(R.id.tvOutTime, true)
        }
    }
}
