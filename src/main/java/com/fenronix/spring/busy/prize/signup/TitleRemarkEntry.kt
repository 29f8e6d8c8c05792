/*
 * Remark row of item type 3 showing a section's title tip.
 */
package com.fenronix.spring.busy.prize.signup

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TitleRemarkEntry(val remark: String): MultiItemEntity {
    override fun getItemType(): Int = 3
}
