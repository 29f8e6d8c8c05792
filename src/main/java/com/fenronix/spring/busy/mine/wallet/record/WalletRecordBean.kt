/*
 * Holds one wallet record that Gson parses from the server's snake_case fields, and serves as the
 * only item type for the record adapter.
 */
package com.fenronix.spring.busy.mine.wallet.record

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.fenronix.spring.util.isTrueValue

data class WalletRecordBean(
        @SerializedName("balance")
        val balance: String?,
        @SerializedName("create_at")
        val createAt: String?,
        @SerializedName("order_id")
        val orderId: String = "",
        @SerializedName("record_type")
        val recordType: String = "",
        @SerializedName("is_give")
        val isGive: String = "",
        @SerializedName("record_type_show")
        val recordTypeShow: String = "",
        @SerializedName("remarks")
        val remarks: String = "",
        @SerializedName("status")
        val status: String
) : MultiItemEntity {
    override fun getItemType() = 0

    /**
     * Picks the amount colour in the adapter by judging status with the shared isTrueValue helper,
     * not by recordType.
     */
    fun add() = status.isTrueValue
}
