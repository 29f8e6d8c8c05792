/*
 * Heading row of item type 1 above an option's child entries.
 */
package com.fenronix.spring.busy.prize.signup

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SubTitleEntry(val title: String): MultiItemEntity {

    override fun getItemType(): Int = 1
}
