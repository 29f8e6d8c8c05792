/*
 * Holds one rights entry read from JSON through Gson key mappings; only the right name is readable
 * outside the class.
 */
package com.fenronix.spring.busy.mine.card.detail

import com.google.gson.annotations.SerializedName

data class RightsRecord(
    //卡券ID
    @SerializedName("coupon_id")
    private val couponId: String? = null,
    //权益名称
    @SerializedName("right_name")
    val rightName: String? = "",

    @SerializedName("sort")
    private val sort: String? = "",

    @SerializedName("type")
    private val type: String? = ""
) {}
