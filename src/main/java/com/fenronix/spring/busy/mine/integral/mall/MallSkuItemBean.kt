/*
 * Describes one mall SKU as Gson parses it. It adds item fields to the inherited price fields and
 * acts as a list entry for multi-type adapters.
 */
package com.fenronix.spring.busy.mine.integral.mall

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

open class MallSkuItemBean(
        //酒店id
        @SerializedName("hotel_id") val hotelId: String? = "",
        //商品图片
        @SerializedName("img_url") val imgUrl: String? = "",

        @SerializedName("is_coupon") val isCoupon: String? = "",
        //商品类型
        @SerializedName(value = "sku_category_id") val skuCategoryId: String? = "",
        //商品名称
        @SerializedName(value = "sku_name") val skuName: String? = "",
        @SerializedName(value = "sku_status") val skuStatus: String? = "",
        @SerializedName(value = "stor") val stor: String? = ""
) : MallSkuBaseBean(), MultiItemEntity {
    /**
     * Every instance reports view type 0.
     */
    override fun getItemType(): Int {
        return 0
    }
}
