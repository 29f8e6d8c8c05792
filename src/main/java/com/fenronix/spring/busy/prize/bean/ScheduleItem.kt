/*
 * Models one schedule entry for a multi-type list, deriving its view type, a start-end time string
 * and an overdue flag.
 */
package com.fenronix.spring.busy.prize.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ScheduleItem(val start_time: String, val end_time: String, val title: String,
    val content: String, val valid: String) : MultiItemEntity {
    val time: String
        get() = "$start_time-$end_time"

    override fun getItemType(): Int {
        // Empty content gives type 0, and any other text gives type 2.
        return if (TextUtils.isEmpty(content)) 0 else 2
    }

    fun overdue(): Boolean {
        return TextUtils.equals(valid, "0")
    }

    var isLeft: Boolean = true
        private set

    /**
     * Returns this for chaining.
     */
    fun setIsLeft(left: Boolean): ScheduleItem {
        isLeft = left
        return this
    }
}
