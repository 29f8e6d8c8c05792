package com.fenronix.spring.busy.prize.exhibitors

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.a.a.c_2
import com.fenronix.library.utils.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.prize.bean.SeatEntry
import com.qmuiteam.qmui.c.b

class SeatSelectAdapter(data: MutableList<SeatEntry>?) : BaseRecyclerAdapter<SeatEntry>(R.layout.item_seat_list, data) {

    override fun convert(helper: c_2, item: SeatEntry) {
        // len marks where the type name ends, so the grey 12dp spans cover only the "(describe)"
        // suffix. For example, "VIP" with describe "front" gives "VIP(front)", and the spans cover
        // indices 3 to 10.
        val sb = SpannableStringBuilder(item.type_name)
        val len = item.type_name.length
        sb.append("(${item.describe})")
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(12, true), len, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.Z(R.id.typeName, sb)

        helper.Z(R.id.location, item.seat_no)
        helper.Z(R.id.seatPrice, "¥${item.price}")

        // The list is changed and redrawn before callback runs, so the callback receives the
        // removed item with the data already updated.
        helper.O<View>(R.id.item_select_seat_delete).b {
            data.removeAt(helper.N())
            notifyDataSetChanged()
            callback?.onItemClick(item)
        }

        val rgb = helper.O<View>(R.id.item_select_seat_root)
        // Every bind builds a new background of #f7f9fb with 10dp corners converted to pixels.
        rgb.background = GradientDrawable().apply {
            setColor(Color.parseColor("#f7f9fb"))
            cornerRadius = DensityUtils.dpToPx(10f)
        }
    }
}
