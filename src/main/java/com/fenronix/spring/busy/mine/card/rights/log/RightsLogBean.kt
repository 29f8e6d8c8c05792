/*
 * One usage record from the server, with display text derived from nested objects and a fixed item
 * type of 0.
 */
package com.fenronix.spring.busy.mine.card.rights.log

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.api.bean.HotelItem

data class RightsLogBean(
    val order_detail_id: String,  // 订单详情id
    val create_at: String, // 使用时间
    private val verify_num: String,     // 核销份数
    private val skuRuleRights: SkuRightBean?,
    private val hotelInfo: HotelItem?
) : MultiItemEntity {

    /**
     * Null when hotelInfo is absent.
     */
    val hotelName: String? get() = hotelInfo?.name

    /**
     * Joins the count and rights name. For example, verify_num "2" with name "A" gives "2张 A".
     */
    val skuInfo: String get() = "${verify_num}张 ${skuRuleRights?.name}"

    override fun getItemType(): Int {
        return 0
    }

}
