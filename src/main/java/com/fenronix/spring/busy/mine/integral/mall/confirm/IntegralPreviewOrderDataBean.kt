/*
 * Groups one preview response: order options, bill and product details.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import com.google.gson.annotations.SerializedName
import com.fenronix.spring.api.bean.ConfirmOrderBean
import com.fenronix.spring.busy.mine.integral.mall.MallSkuSpecBean

/**
 * option and bill use their field names as JSON keys.
 */
class IntegralPreviewOrderDataBean(
    val option: IntegralPreviewOrderBean,
    val bill: ConfirmOrderBean.BillBean,
    @SerializedName("product_info")
    val productInfo: MallSkuSpecBean
)
