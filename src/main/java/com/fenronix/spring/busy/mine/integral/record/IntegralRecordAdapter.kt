/*
 * Binds points records into list rows: name and creation time go straight into text views, while
 * income() on each record picks both the colour and the sign of the points figure.
 */
package com.fenronix.spring.busy.mine.integral.record

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

class IntegralRecordAdapter(data: MutableList<MultiItemEntity>) :
    BLoadingMultiItemQuickAdapter<IntegralBean>(data) {
    /**
     * The layout the base adapter shows while the list is loading.
     */
    override fun getLoadingLayoutId(): Int = R.layout.loading_integral_record_view


    private val incomeColor = Color.parseColor("#004850")

    private val expenseColor = Color.parseColor("#FF3636")


    override fun convertItem(helper: BaseViewHolder, item: IntegralBean) {
        helper.setText(R.id.name_tv, item.skuName)
        helper.setText(R.id.time_tv, item.createAt)

        val worthView = helper.getView(R.id.integral_tv) as TextView

        worthView.setTextColor(
            when {
                item.income() -> incomeColor
                else -> expenseColor
            }
        )
        // The sign follows the same check as the colour, so for status 2 and integral "100" the
        // text is "+", the formatted value and "积分"; any other status gives "-".
        worthView.text =
            (if (item.income()) "+" else "-") + NumberUtils.formatPrice(item.integral) + "积分"
    }

}
