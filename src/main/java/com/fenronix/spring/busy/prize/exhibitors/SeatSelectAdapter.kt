/*
 * Binds each SeatEntry row of a seat list: a styled type label, seat number, price and a delete
 * button, over a rounded light background.
 */
package com.fenronix.spring.busy.prize.exhibitors

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.prize.bean.SeatEntry
import com.qmuiteam.qmui.kotlin.onClick

class SeatSelectAdapter(data: MutableList<SeatEntry>?) : BaseRecyclerAdapter<SeatEntry>(R.layout.item_seat_list, data) {

    override fun convert(helper: BaseViewHolder, item: SeatEntry) {
        val sb = SpannableStringBuilder(item.type_name)
        // Length is taken before appending so the grey 12dp spans cover only the bracketed
        // description; "VIP" with describe "front" gives "VIP(front)" with spans over 3..10.
        val len = item.type_name.length
        sb.append("(${item.describe})")
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(12, true), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.typeName, sb)

        helper.setText(R.id.location, item.seat_no)
        helper.setText(R.id.seatPrice, "¥${item.price}")

        // Delete removes the row at its current adapter position, redraws the whole list, then
        // reports the removed item to the callback.
        helper.getView<View>(R.id.item_select_seat_delete).onClick {
            data.removeAt(helper.getAdapterPosition())
            notifyDataSetChanged()
            callback?.onItemClick(item)
        }

        val rgb = helper.getView<View>(R.id.item_select_seat_root)
        // A fresh drawable is built on each bind, with a 10dp corner radius converted to pixels.
        rgb.background = GradientDrawable().apply {
            setColor(Color.parseColor("#f7f9fb"))
            cornerRadius = DensityUtils.dp2px(10f)
        }
    }
}
