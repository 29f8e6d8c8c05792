/*
 * Holds one use record of a card and builds its date and quantity text for display.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class UseRecordBean(
        var appointment_id: String,
        var appointment_product_id: String,
        var check_in: String,
        var check_in_day: String,
        var check_out: String,
        var children_product_id: String,
        var id: String,
        var is_upgrade_flag: Boolean,
        var number: String,
        var order_detail_id: String,
        var order_id: String,
        var price: String,
        var product_name: String,
        var status: Int,
        var sub_sku_category_id: Int,
        var time: String
) : Serializable, MultiItemEntity {
    /**
     * Every record reports item type 0, which the multi-item adapter uses to choose the provider
     * that draws it.
     */
    override fun getItemType(): Int {
        return 0
    }

    // Category 1 shows the check-in date with its time, others the date range when a check-out date is set
    fun getDate(): String {
        val buffer = StringBuffer(check_in)
        // Example: category 1 with check_in A and time T gives "A T"; category 2 with check_out B
        // gives "A至B"; an empty check_out leaves just "A".
        if (sub_sku_category_id == 1) {
            buffer.append(" $time")
        } else if (!TextUtils.isEmpty(check_out)) {
            buffer.append("至")
            buffer.append(check_out)
        }
        return buffer.toString()
    }

    // Quantity with the unit that fits the SKU category
    fun getStrNum(): String {
        return when (sub_sku_category_id) {
            1 -> "${number}张"
            2 -> "${number}间"
            // Example: number 2 and check_in_day 3 give "2间3晚"; category 3 falls to the else
            // branch and gives "2份".
            4 -> "${number}间${check_in_day}晚"
            else -> "${number}份"
        }
    }
}
