/*
 * Renders growth records as rows with remark, time and a signed value coloured by direction, using
 * a white loading view while pages load.
 */
package com.fenronix.spring.busy.mine.vipCard.record

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter

class GrowthRecordAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<GrowthRecordBean>(list) {


    override fun getLoadingLayoutId() = R.layout.loading_view_white


    override fun convertItem(helper: BaseViewHolder, item: GrowthRecordBean) {

        val add = item.add()
        helper.setText(R.id.tv_tips, item.remarks)
        helper.setText(R.id.tv_time, item.create_at)
        val textView = helper.getView(R.id.tv_value) as TextView
        textView.setTextColor(if (add) positiveColor else negativeColor)
        // The raw value string follows the sign, e.g. value "20" with add() true shows "+20" in
        // positiveColor.
        textView.text = "${if (add) "+" else "-"}${item.value}"
        // Hides the divider only on the last row: with 5 items, positions 0 to 3 show it and
        // position 4 hides it.
        helper.setVisible(R.id.tv_line, helper.getAdapterPosition() < data.size - 1)
    }

    private var positiveColor = Color.parseColor("#11C900")

    private var negativeColor = Color.parseColor("#FF3636")
}
