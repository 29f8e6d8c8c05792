/*
 * Holds the detail payload that Gson maps from JSON for one mall item: HTML intro text, exchange
 * notes, images and specs.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import com.google.gson.annotations.SerializedName
import com.fenronix.spring.api.bean.ImageBean
import com.fenronix.spring.busy.mine.integral.mall.MallSkuItemBean
import com.fenronix.spring.busy.mine.integral.mall.MallSkuSpecBean

/**
 * An empty or null mallSpecs leads the activity to show the count editor, and a non-empty list
 * leads it to show spec selection.
 */
data class MallSkuDetailBean(
    /**
     * 兑换说明，需判空
     */
    @SerializedName("exchange_introduce")
    val exchangeIntroduce: String? = null,

    // 商品简介 (HTML)
    @SerializedName("introduce")
    val introduce: String? = null,

    @SerializedName("owner_id")
    val ownerId: String? = null,

    // 图片列表
    @SerializedName("sku_img")
    val skuImg: List<ImageBean>? = null,

    @SerializedName("mall_specs")
    val mallSpecs: List<MallSkuSpecBean>? = emptyList()

) : MallSkuItemBean(ownerId)
