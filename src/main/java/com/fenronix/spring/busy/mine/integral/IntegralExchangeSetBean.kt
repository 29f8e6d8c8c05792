/*
 * Payload for the points page: the exchange categories plus the current and frozen point values as
 * strings.
 */
package com.fenronix.spring.busy.mine.integral

import com.google.gson.annotations.SerializedName

data class IntegralExchangeSetBean(
    @SerializedName("category_list") var categoryList: List<IntegralExchangeCategoryBean>?,
    /**
     * 冻结的积分
     */
    @SerializedName("frozen_Integral_value") val frozenIntegralValue: String = "",
    @SerializedName("integral_value") val integralValue: String = "",

    )
