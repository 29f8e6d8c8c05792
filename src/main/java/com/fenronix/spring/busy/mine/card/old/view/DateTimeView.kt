/*
 * Shows a horizontal list of dates and a control that opens a calendar dialog, and tracks the last
 * chosen day. A list tap goes from the adapter to onItemClick, which stores the day and tells
 * selectTimeListener. A dialog pick goes through setSelectDate to adapter.selectDate, which also
 * reaches onItemClick, and then tells selectedListener. So selectedListener hears only dialog
 * picks.
 */
package com.fenronix.spring.busy.mine.card.old.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.library.widget.ItemClickListener
import com.fenronix.spring.R
import com.fenronix.spring.widget.dialog.calendar.CalendarDay
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog
import com.fenronix.spring.widget.spring.SelectTimeListener

class DateTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle), ItemClickListener<CalendarDay> {

    private val moreDateView: View
    private val dateRecyclerView: RecyclerView
    private var selectedListener:ItemClickListener<CalendarDay>?=null
    private var dateAdapter: DateSelectAdapter?=null
    private var selectTimeListener:SelectTimeListener?=null
    private var selectDateInfo:CalendarDay?=null
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_date_time_list, this)
        dateRecyclerView = findViewById(R.id.item_spring_date_rlv)
        moreDateView = findViewById(R.id.item_more_date)
        moreDateView.setOnClickListener { showDatePicker() }
        // The list's picks come back through onItemClick, which remembers them.
        dateAdapter = DateSelectAdapter().apply { setCallback(this@DateTimeView) }
        dateRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        dateRecyclerView.adapter = dateAdapter
    }

    /**
     * Needs an Activity context, because the cast fails otherwise. The dialog opens on the day
     * stored by onItemClick, which is null before any pick.
     */
    private fun showDatePicker(){
        // only one picker dialog at a time
        if (!CalendarDialog.isDismissed()){
            return
        }
        val builder = CalendarDialog.getBuilder(context as Activity)
        builder.setSelection(selectDateInfo)
        builder.setListener(object : CalendarDialog.OnDaySelectedListener{
            override fun onDaySelected(day: CalendarDay) {
                setSelectDate(day)
            }
        })
        builder.setMonthRange(0,5,false)
        builder.create().show()
    }

    /**
     * The adapter call comes first, so selectDateInfo is already updated when selectedListener
     * runs.
     */
    private fun setSelectDate(date:CalendarDay){
        dateAdapter?.selectDate(date)
        selectedListener?.onItemClick(date)
    }

    /**
     * The adapter calls this for its own taps and for selectDate.
     */
    override fun onItemClick(dateInfo: CalendarDay) {
        selectDateInfo = dateInfo
        selectTimeListener?.onDateSelected(dateInfo)
    }

    /**
     * Returns null until a day is picked from either the list or the dialog.
     */
    fun getSelectDateInfo(): CalendarDay? {
        return selectDateInfo
    }

    fun setSelectTimeListener(listener: SelectTimeListener?) {
        selectTimeListener = listener
    }

    fun setSelectedListener(listener: ItemClickListener<CalendarDay>) {
        selectedListener = listener
    }
}
