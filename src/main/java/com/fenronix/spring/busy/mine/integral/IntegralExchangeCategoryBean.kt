/*
 * A category entry that extends KeyValue with the mall items listed under its shop field.
 */
package com.fenronix.spring.busy.mine.integral

import com.google.gson.annotations.SerializedName
import com.fenronix.spring.api.bean.KeyValue
import com.fenronix.spring.busy.mine.integral.mall.MallSkuItemBean

data class IntegralExchangeCategoryBean(
    @SerializedName("shop") val shopList: List<MallSkuItemBean>? = null
) : KeyValue()
