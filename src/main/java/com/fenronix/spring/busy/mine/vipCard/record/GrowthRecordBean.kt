/*
 * One growth record; every record reports item type 0.
 */
package com.fenronix.spring.busy.mine.vipCard.record

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.util.AppUtils

class GrowthRecordBean(
        var create_at: String?,
        val type: String?,
        val value: String?,
        val remarks: String?) : MultiItemEntity {

    override fun getItemType(): Int = 0

    /**
     * Direction comes from AppUtils.isTrueValue applied to type.
     */
    fun add():Boolean = AppUtils.isTrueValue(type)
}
