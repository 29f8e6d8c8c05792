/*
 * Holds the integral and cash price fields shared by mall SKU beans and turns them into a display
 * price and a validity flag.
 */
package com.fenronix.spring.busy.mine.integral.mall

import com.google.gson.annotations.SerializedName
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.util.AppUtils

open class MallSkuBaseBean(
        //积分数量
        @SerializedName("integral_number_", alternate = ["integral_num", "integral_number"]) var integralNumber: String? = "",

        @SerializedName(value = "num") var num: String? = "",

        @SerializedName(value = "sell_type") var sellType: String? = "",

        @SerializedName(value = "sku_id") var skuId: String = "",
        //卖出数量
        @SerializedName(value = "sold") var sold: String? = "",
        //卖出价格
        @SerializedName(value = "sold_price") var soldPrice: String? = "",

        @SerializedName(value = "valid") var valid: String? = ""
) {
    //获取显示价格
    fun getPrice(): String {
        // Cash is shown only when soldPrice parses above zero. With integralNumber "500" and
        // soldPrice "0" the text is "500积分", and the integral is left unformatted.
        return if (NumberUtils.toDouble(soldPrice) > 0) "${NumberUtils.formatPrice(integralNumber)}积分+¥${NumberUtils.formatPrice(soldPrice)}" else "${integralNumber}积分"
    }

    //判断是否有效
    fun valid(): Boolean {
        return AppUtils.isTrueValue(valid)
    }
}
