package com.fenronix.spring.busy.mine.integral.mall

import com.google.gson.annotations.SerializedName

/**
 * 商品规格
 */
data class MallSkuSpecBean(var name: String = "",
                           @SerializedName("specs_id")
                           var specsId: String = "",
                           @SerializedName("specs_name")
                           var specsName: String = "",
                           @SerializedName("img_url")
                           var imgUrl: String = ""
) : MallSkuBaseBean() {
}
