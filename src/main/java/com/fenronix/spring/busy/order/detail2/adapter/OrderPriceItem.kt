/*
 * Derives the price row's texts from an order detail bean: the amounts, the paid labels, whether
 * paying is open and the time left to pay. PriceItemProvider reads these when binding its type-28
 * row.
 */
package com.fenronix.spring.busy.order.detail2.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.v3.OrderDetailBean

/**
 * 价格条目
 */
class OrderPriceItem(private val orderDetail: OrderDetailBean) : MultiItemEntity {

    fun getDeposit(): String = orderDetail.deposit

    fun getBalance(): String = orderDetail.balance

    fun getRemainingPayText(): String {
        // A type "3" promotion with status 1 overrides the countdown. A negative countDown returns
        // a message that the balance period has passed, and needPay() false returns one that it
        // has not begun. A null promotion skips this check.
        orderDetail.promotion?.apply {
            //类型为3且状态为1的促销活动
            if (!TextUtils.isEmpty(promotionId)
                    && TextUtils.equals(promotionType, "3")
                    && status == 1) {
                if (countDown < 0) {
                    return "已超过尾款支付期"
                }
                if (!needPay()) {
                    return "未到尾款支付时间"
                }
            }
        }

        // The expire_at seconds are split into days, hours and minutes, with seconds dropped. For
        // example, 93784 gives day 1 with 7384 left, hour 2 with 184 left and minute 3, so
        // "1天02时03分".
        if (orderDetail.expire_at > 0) {
            val buffer = StringBuffer()
            //对应的天数
            val day = orderDetail.expire_at / 24 / 3600
            buffer.append("$day" + "天")
            //对应的小时数
            val minStep1 = orderDetail.expire_at - day * 24 * 3600
            val hour = minStep1 / 3600
            if (hour < 10) buffer.append(0)
            buffer.append("$hour" + "时")
            //对应的分钟数
            val minStep2 = minStep1 - hour * 3600
            val minute = minStep2 / 60
            if (minute < 10) buffer.append(0)
            buffer.append("$minute" + "分")

            return buffer.toString()
        }
        return "00时00分"
    }

    fun getPayStatusText(): String {
        return if (orderDetail.payDepositStatus > 0) "已支付" else "未支付"
    }

    fun getDepositPaidText(): String {
        return if (orderDetail.payDepositStatus > 1) "已支付" else "未支付"
    }

    fun isPayable(): Boolean {
        return orderDetail.orderStatus == 1
    }

    /**
     * Must equal PriceItemProvider.viewType() or the item gets no provider.
     */
    override fun getItemType(): Int {
        return 28
    }

}
