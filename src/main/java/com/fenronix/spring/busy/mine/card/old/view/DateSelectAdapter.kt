/*
 * Binds a row of calendar days to text cells and keeps one selected day, matched by sortKey rather
 * than by object identity. Both a tap and selectDate end by rebinding the whole list and reporting
 * the day through callback. selectDate can also swap a day into the list.
 */
package com.fenronix.spring.busy.mine.card.old.view

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.widget.dialog.calendar.CalendarDay

class DateSelectAdapter constructor() : BaseRecyclerAdapter<CalendarDay>(0, null) {
    private var disabledColor = Color.parseColor("#999999")
    private var enabledColor = Color.BLACK
    private var selectedDate: CalendarDay?=null
    /**
     * The listener is cleared first because cells are reused. Only enabled days that are not the
     * current selection get a new listener, so tapping the highlighted day does nothing.
     */
    override fun convert(helper: BaseViewHolder, day: CalendarDay) {
        val textView = helper.getView<TextView>(R.id.dateTextView)
        textView.text = day.labelAndDate
        textView.setOnClickListener(null)
        if (!day.isEnabled) {
            textView.isClickable = false
            textView.setTextColor(disabledColor)
            textView.setBackgroundResource(R.drawable.shape_dash_gray_corner_coupon)
        } else {
            textView.setTextColor(enabledColor)
            textView.isClickable = true
            if (selectedDate != null && selectedDate!!.sortKey == day.sortKey) {
                textView.setBackgroundResource(R.drawable.selector_corner_2dp_yellow_empty)
            } else {
                textView.setBackgroundResource(R.drawable.selector_corner_2dp_gray_empty)
                textView.setOnClickListener {
                    // Records the tapped day as the selection, then rebinds every row so
                    // the highlight moves.
                    selectedDate = day
                    notifyDataSetChanged()
                    callback?.onItemClick(day)
                }
            }
        }
    }
    /**
     * Null is ignored. The callback fires and the selection is stored before the list is checked,
     * so with an empty list the selection is kept but no rebind happens. Example: with [a, b, c]
     * and an unlisted d, the list becomes [a, b, d] and keeps its size.
     */
    fun selectDate(date:CalendarDay?){
        if (date==null){
            return
        }
        callback?.onItemClick(date)
        selectedDate = date

        val selectDateKey = selectedDate!!.sortKey

        val dataList = data
        if (dataList==null || dataList.size==0){
            return
        }
        for (calendarDay in dataList){
            if (calendarDay.sortKey == selectDateKey){
                notifyDataSetChanged()
                return
            }
        }
        // the selected date isn't listed: it takes the place of the last one
        dataList.removeAt(dataList.size-1)
        dataList.add(date)
        notifyDataSetChanged()

    }
}
