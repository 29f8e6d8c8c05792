/*
 * Holds the order options returned inside a preview, with Gson mapping each snake_case key to a
 * field.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to empty, quantity included, unlike the Int the
 * presenter sends; an explicit JSON null still yields null.
 */
data class IntegralPreviewOrderBean(
    @SerializedName("hotel_id")
    val hotelId: String? = "",

    @SerializedName("link_name")
    val linkName: String? = "",

    @SerializedName("link_phone")
    val linkPhone: String? = "",

    @SerializedName("remark_message")
    val remarkMessage: String? = "",

    @SerializedName("site")
    val site: String? = "",

    @SerializedName("sku_id")
    val skuId: String? = "",

    @SerializedName("specs_id")
    val specsId: String? = "",

    @SerializedName("quantity")
    val quantity: String? = ""
)
