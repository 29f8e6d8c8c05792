/*
 * One hotel and its rights. Every instance reports item type 0 to multi-type lists.
 */
package com.fenronix.spring.busy.mine.card.rights

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HotelRightsDetailBean(
    val hotel_id: String?,
    val hotel_log: String?,
    val hotel_name: String?,
    val rights_list: List<RightsItemBean>?
) :MultiItemEntity{
    override fun getItemType(): Int = 0

}
