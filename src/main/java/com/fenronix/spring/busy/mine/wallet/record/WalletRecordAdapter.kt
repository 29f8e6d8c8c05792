/*
 * Binds WalletRecordBean rows into list items showing a description, a time and the amount,
 * coloured green when add() is true and orange otherwise.
 */
package com.fenronix.spring.busy.mine.wallet.record

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

class WalletRecordAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<WalletRecordBean>(list as List<WalletRecordBean>) {

    private val expenseColor = Color.parseColor("#FF6426")
    private val incomeColor = Color.parseColor("#11C900")

    override fun getLoadingLayoutId() = R.layout.view_loading_mine

    override fun convertItem(helper: BaseViewHolder, item: WalletRecordBean) {

        // Every row but the last shows a divider: with 3 rows, positions 0 and 1 show it and
        // position 2 hides it. Because this reads data.size, earlier rows must be rebound when the
        // list grows.
        helper.setVisible(R.id.viewLine, helper.getAdapterPosition() < data.size - 1)

        helper.setText(R.id.tvInfo, item.recordTypeShow)

        helper.setText(R.id.tvTime, item.createAt)

        val moneyTextView = helper.getView(R.id.tvMoney) as TextView
        moneyTextView.setTextColor(if (item.add()) incomeColor else expenseColor)
        // The balance string is shown as received, with no sign or formatting added.
        moneyTextView.text = item.balance

    }

}
