/*
 * Lists coupon titles in a recycler and marks the one whose c_id matches the selection. A tap,
 * while taps are allowed, moves the marker to the tapped row, redraws every row and passes the
 * coupon to the callback. setClickable(false) turns taps off.
 */
package com.fenronix.spring.busy.mine.card.old.coupon

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter

class CouponAdapter(list: ArrayList<CouponItem>) :
    BaseRecyclerAdapter<CouponItem>(R.layout.item_coupon_dialog, list) {
    private var selectedItem: CouponItem? = null
    private var clickable = true
    override fun convert(helper: BaseViewHolder, item: CouponItem) {
        helper.getView<TextView>(R.id.item_text).text = item.title
        // TextUtils.equals accepts nulls, so when nothing is selected, a row whose c_id is null
        // also shows the marker.
        helper.setVisible(R.id.coupon_selected_view, isSelectedItem(item))
        helper.itemView.setOnClickListener {
            if (!clickable) return@setOnClickListener
            setSelectedItem(item)
            callback?.onItemClick(item)
        }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    private fun isSelectedItem(item: CouponItem): Boolean {
        return TextUtils.equals(item.c_id, selectedItem?.c_id)
    }

    fun setSelectedItem(selectedItem: CouponItem?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }
}
