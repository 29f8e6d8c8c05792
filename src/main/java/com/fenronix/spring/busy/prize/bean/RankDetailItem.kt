/*
 * A parent ranking row whose hotels are kept in child.
 */
package com.fenronix.spring.busy.prize.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RankDetailItem(
        val id: String,
        /*名称*/
        val name: String,
        val child: List<RankDetailHotel>) : MultiItemEntity {
    /**
     * Type 1 lets a multi-type adapter give parent rows their own layout.
     */
    override fun getItemType(): Int = 1

}
