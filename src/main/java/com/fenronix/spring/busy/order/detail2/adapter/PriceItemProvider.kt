/*
 * Binds an OrderPriceItem into the item_orderent_time_price row, showing the deposit and the
 * balance with a currency sign, their paid labels and the remaining pay time.
 */
package com.fenronix.spring.busy.order.detail2.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fenronix.spring.R

class PriceItemProvider(adapter: OrderDetailAdapter) : BaseItemProvider<OrderPriceItem, BaseViewHolder>(adapter) {

    override fun viewType(): Int {
        return 28
    }

    override fun convert(helper: BaseViewHolder, item: OrderPriceItem, position: Int) {
        helper.setText(R.id.tvDeposit, "￥" + item.getDeposit())
        helper.setText(R.id.tvDepositType, item.getPayStatusText())
        helper.setText(R.id.tvBalance, "￥" + item.getBalance())
        helper.setText(R.id.tvBalanceType, item.getDepositPaidText())
        helper.setText(R.id.tvTimeLeft, item.getRemainingPayText())

        // The pay button and the time-left text are visible only while the order status is 1;
        // otherwise both are gone.
        helper.setGone(R.id.tvPay, item.isPayable())
        helper.setGone(R.id.tvTimeLeft, item.isPayable())
    }

    override fun layout(): Int {
        return R.layout.item_orderent_time_price
    }

}
