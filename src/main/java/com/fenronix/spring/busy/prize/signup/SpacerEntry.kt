/*
 * Blank spacer row of item type 4 closing each product section.
 */
package com.fenronix.spring.busy.prize.signup

import com.chad.library.adapter.base.entity.MultiItemEntity

class SpacerEntry: MultiItemEntity {
    override fun getItemType(): Int = 4
}
