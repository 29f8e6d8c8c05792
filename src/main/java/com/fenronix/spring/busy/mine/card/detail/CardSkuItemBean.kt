/*
 * Holds one sub-SKU row of a card order and derives the values used for display and appointment
 * checks. A verify count of zero means unlimited use: surplus then returns Int.MAX_VALUE and tips
 * shows the unlimited label, so showAppoint depends only on the appointment flag.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class CardSkuItemBean(
    val order_detail_id: String,
    val owner_name: String,
    var owner_type: Int,
    var owner_id: String,
    var sku_category_id: Int,
    val sku_name: String,
    val sub_sku_id: String,
    private val is_appointment: Int,
    val appointment_status: Int,
    val appointment_message: String,
    val sub_sku_used_num: Int,
    val sub_sku_verify_num: Int,
    var appointment_list: List<UseRecordBean>,
    var no_show_type: String?,
    var seal_card_message: String?,
    var no_show_audit_status: String?,
    var no_appointment_today: String?,
    val logo: String,
    var isFirst: Boolean = false
) : MultiItemEntity, Serializable {

    fun dontOrderToday(): Boolean {
        // TextUtils.equals accepts null, so a missing no_appointment_today yields false.
        return TextUtils.equals("1", no_appointment_today)
    }

    val hotelId: String
        get() = owner_id

    val surplus: Int
        get() = if (sub_sku_verify_num == 0) Int.MAX_VALUE else sub_sku_verify_num - sub_sku_used_num

    val tips: String
        get() = sku_name + " | " + if (sub_sku_verify_num == 0) "不限次" else "可用" + (sub_sku_verify_num - sub_sku_used_num) + "次"

    val isBan: Boolean
        get() = TextUtils.equals(no_show_type, "2")

    fun needAppoint(): Boolean {
        return is_appointment == 1
    }

    fun showAppoint(): Boolean {
        return is_appointment == 1 && surplus > 0
    }

    override fun getItemType(): Int {
        // Every instance reports the same view type, 999, to the multi-item adapter.
        return 999
    }
}
