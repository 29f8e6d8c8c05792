/*
 * Plain text row of item type 2, used for unselectable sign-up options.
 */
package com.fenronix.spring.busy.prize.signup

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContentRemarkEntry(val remark: String): MultiItemEntity {
    override fun getItemType(): Int = 2
}
