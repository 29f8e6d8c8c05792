/*
 * Holds one points record read from JSON through Gson; every field except status defaults to an
 * empty string, and the fixed item type of 0 lets a multi-item adapter show all records with one
 * layout.
 */
package com.fenronix.spring.busy.mine.integral.record

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class IntegralBean(
    @SerializedName("create_at")
    val createAt: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("integral")
    val integral: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("record_type")
    val recordType: String = "",
    @SerializedName("sku_name")
    val skuName: String = "",
    @SerializedName("status")
    val status: Int,
    @SerializedName("update_at")
    val updateAt: String = ""
) : MultiItemEntity {

    override fun getItemType(): Int = 0

    /**
     * Only status 2 counts as income; any other status is shown as an expense.
     */
    fun income() = status == 2
}
