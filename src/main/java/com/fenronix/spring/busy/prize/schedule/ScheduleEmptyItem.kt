/*
 * Marks an empty-placeholder entry as view type 3 in a multi-type list.
 */
package com.fenronix.spring.busy.prize.schedule

import com.chad.library.adapter.base.entity.MultiItemEntity

class ScheduleEmptyItem : MultiItemEntity {
    override fun getItemType(): Int {
        return 3
    }
}
