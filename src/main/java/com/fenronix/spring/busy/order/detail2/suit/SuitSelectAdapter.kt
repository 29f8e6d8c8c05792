/*
 * Binds each suit row with its name, validity time and a check icon, marking as selected the row
 * whose order_detail_id equals orderDetailId. A row tap stores that row's id in orderDetailId and
 * passes the item to the callback, which SwitchSuitActivity uses to return the choice.
 */
package com.fenronix.spring.busy.order.detail2.suit

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.SuitItemBean
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class SuitSelectAdapter(data: MutableList<SuitItemBean>?, var orderDetailId: String) :
    BaseRecyclerAdapter<SuitItemBean>(R.layout.item_suit_select, data) {
    /**
     * Selection is a single id, so if several items share an order_detail_id, all of them show as
     * selected.
     */
    private fun isSelected(bean: SuitItemBean): Boolean {
        return orderDetailId == bean.order_detail_id
    }

    override fun convert(helper: BaseViewHolder, item: SuitItemBean) {
        helper.setText(R.id.suitNameView, item.specs_name)
        helper.setText(R.id.endTimeView, item.validity_time)
        (helper.getView(R.id.selectedView) as ImageView).let { view ->
            view.setImageResource(
                if (isSelected(item)) {
                    R.mipmap.ic_dui
                } else {
                    R.mipmap.ic_pay_select
                }
            )
        }
        helper.itemView.onClick {
            orderDetailId = item.order_detail_id
            callback?.onItemClick(item)
        }
    }
}
