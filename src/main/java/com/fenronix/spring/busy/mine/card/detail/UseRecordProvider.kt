/*
 * Renders one use-record row in a multi-type list: it fills the product name, date and remaining
 * count from a UseRecordBean and wires two taps back to CardDetailListener. Status 2 is the only
 * state that shows the cancel view and makes the status label red, enabled and topped with a
 * right-side icon. Every other status greys the label, removes the icon, disables it and hides
 * cancel. Rows are recycled, so each branch resets every view property that the other branch
 * changes.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.qmuiteam.qmui.kotlin.onClick

class UseRecordProvider(adapter: BaseMultiItemAdapter, val listener: CardDetailListener) :
    BaseItemProvider<UseRecordBean, BaseViewHolder>(adapter) {

    /**
     * A getter, so the colour is looked up from mContext each time it is read rather than once at
     * construction.
     */
    private val grayTextColor get() = mContext.getColor(R.color.gray)

    private val redTextColor get() = mContext.getColor(R.color.text_red)


    override fun layout(): Int = R.layout.item_order_use_record

    /**
     * The row type key this provider answers to in the multi-item adapter.
     */
    override fun viewType(): Int = 0

    override fun convert(helper: BaseViewHolder, item: UseRecordBean, position: Int) {
        val needUpgradeView = helper.getView<ImageView>(R.id.needUpgradeView)
        val productNameView = helper.getView<TextView>(R.id.productNameView)
        val appointTimeView = helper.getView<TextView>(R.id.appointTimeView)
        val remainingNumView = helper.getView<TextView>(R.id.remainingNumView)
        val cancelOrderView = helper.getView<TextView>(R.id.cancelOrderView)
        val statusTextView = helper.getView<TextView>(R.id.statusTextView)
        needUpgradeView.visibility = if (item.is_upgrade_flag) View.VISIBLE else View.GONE
        productNameView.text = item.product_name
        appointTimeView.text = item.getDate()
        remainingNumView.text = item.getStrNum()
        // Set for every row, but a tap only fires when the status is 2, because disabled views do
        // not deliver clicks.
        statusTextView.onClick {
            listener.openSkuDetail(
                item.order_detail_id,
                item.appointment_product_id,
                item.sub_sku_category_id,
                item.product_name,
                true
            )
        }
        when (item.status) {
            2 -> {
                // The cancel listener is set only here; on other statuses the view is hidden, so a
                // listener left over from a recycled row cannot be tapped.
                cancelOrderView.onClick {
                    listener.onUseRecordClick(item)
                }
                cancelOrderView.visibility = View.VISIBLE
                statusTextView.setTextColor(redTextColor)
                statusTextView.isEnabled = true
                statusTextView.text = ""

                // Puts the red icon to the right of the status text at its own intrinsic size; the
                // !! fails if the resource cannot be loaded.
                mContext.getDrawable(R.mipmap.enter_red_e0_icon)!!.let { rightDrawable ->
                    rightDrawable.setBounds(
                        0,
                        0,
                        rightDrawable.intrinsicWidth,
                        rightDrawable.intrinsicHeight
                    )
                    statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
                }
            }
            else -> {
                cancelOrderView.visibility = View.GONE
                statusTextView.setTextColor(grayTextColor)
                // Clears any icon that a recycled status-2 row may still carry.
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusTextView.isEnabled = false
                // Every case here, the fallback included, sets the label to the same empty text.
                when (item.status) {
                    -5 -> {
                        statusTextView.text = ""
                    }
                    1 -> {
                        statusTextView.text = ""
                    }
                    -2 -> {
                        statusTextView.text = ""
                    }
                    -1 -> {
                        statusTextView.text = ""
                    }
                    3 -> {
                        statusTextView.text = ""
                    }
                    4 -> {
                        statusTextView.text = ""
                    }
                    else -> {
                        statusTextView.text = ""
                    }
                }
            }
        }
    }
}
