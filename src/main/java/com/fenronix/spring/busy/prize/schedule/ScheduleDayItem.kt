/*
 * Marks a day entry as view type 1 for a multi-type list adapter.
 */
package com.fenronix.spring.busy.prize.schedule

import com.chad.library.adapter.base.entity.MultiItemEntity

class ScheduleDayItem(val day: String, val isSelected: Boolean) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
