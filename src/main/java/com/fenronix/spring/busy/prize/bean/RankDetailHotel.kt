/*
 * A hotel row nested under a ranking entry.
 */
package com.fenronix.spring.busy.prize.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RankDetailHotel(
        val id: String,
        /*酒店名称*/
        val name: String) : MultiItemEntity {
    /**
     * Type 0 sets hotel rows apart from parent rows, which return 1.
     */
    override fun getItemType(): Int = 0

}
