/*
 * Renders one row per card right, showing its name, its times text, a tips icon and an action
 * button whose state depends on item.hasExtra(). Taps on the tips icon and the enabled button are
 * reported to the shared RightsActionListener.
 */
package com.fenronix.spring.busy.mine.card.rights

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class RightsItemAdapter(
    list: List<RightsItemBean>?,
    val listener: RightsActionListener
) : BaseRecyclerAdapter<RightsItemBean>(R.layout.recyclerview_rights_item, list) {

    private var enabledColor = Color.WHITE    // 可使用的颜色
    private var disabledColor = Color.parseColor("#B1B1B1")    // 不可使用的颜色

    override fun convert(helper: BaseViewHolder, item: RightsItemBean) {
        helper.setText(R.id.rights_name, item.rights_name)
        helper.setText(R.id.times_text, item.strTimes)
        helper.getView<View>(R.id.item_tips).onClick {
            listener.showTips(item)
        }

        val actionButton = helper.getView<TextView>(R.id.action_button)
        // Rows are recycled, so each branch sets text, colour, background and enabled state in
        // full. When hasExtra() is true the button reads "查券" and sends taps to onItemClick;
        // otherwise it is grey, transparent and disabled and reads "已用完".
        if (item.hasExtra()) {
            actionButton.setTextColor(enabledColor)
            actionButton.isEnabled = true
            actionButton.text = "查券"
            actionButton.setBackgroundResource(R.drawable.ic_btn_green)
            actionButton.onClick { listener.onItemClick(item) }
        } else {
            actionButton.setTextColor(disabledColor)
            actionButton.setBackgroundColor(Color.TRANSPARENT)
            actionButton.isEnabled = false
            actionButton.text = "已用完"
        }
    }

}
