package com.fenronix.spring.busy.order.detail2.adapter

import com.chad.library.a.a.c_2
import com.chad.library.a.a.h.a
import com.fenronix.spring.R

class PriceItemProvider(adapter: OrderDetailAdapter) : a<OrderPriceItem, c_2>(adapter) {

    /**
     * Type 28 pairs this provider with OrderPriceItem.getItemType().
     */
    override fun e(): Int {
        return 28
    }

    override fun a(helper: c_2, item: OrderPriceItem, position: Int) {
        helper.Z(R.id.tvDeposit, "￥" + item.getDeposit())
        helper.Z(R.id.tvDepositType, item.getPayStatusText())
        helper.Z(R.id.tvBalance, "￥" + item.getBalance())
        helper.Z(R.id.tvBalanceType, item.getDepositPaidText())
        helper.Z(R.id.tvTimeLeft, item.getRemainingPayText())

        // The pay button and time-left text show only while orderStatus is 1.
        helper.U(R.id.tvPay, item.isPayable())
        helper.U(R.id.tvTimeLeft, item.isPayable())
    }

    override fun c(): Int {
        return R.layout.item_orderent_time_price
    }

}
