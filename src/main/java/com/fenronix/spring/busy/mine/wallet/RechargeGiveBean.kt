/*
 * Describes one benefit granted with a recharge, mapped by Gson into nullable strings;
 * RechargeInfoBean reads its type to choose whether givePrice or couponName is shown.
 */
package com.fenronix.spring.busy.mine.wallet

import com.google.gson.annotations.SerializedName

data class RechargeGiveBean(
    @SerializedName("coupon_id")
    val couponId: String?,  //优惠券ID
    @SerializedName("coupon_name")
    val couponName: String?,  //优惠券名称

    @SerializedName("discount")
    val discount: String?,  //折扣

    @SerializedName("give_price")
    val givePrice: String?,  //赠送价格金额

    @SerializedName("integral_number")
    val integralNumber: String?,  //赠送积分数

    @SerializedName("scene_id")
    val sceneId: String?,  //优惠场景ID id

    @SerializedName("type")
    val type: String?,  //权益类型

)
