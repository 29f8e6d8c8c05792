/*
 * Gson model of the wallet response: member balance info, the recharge options, and the
 * explanation texts shown in dialogs.
 */
package com.fenronix.spring.busy.mine.wallet

import com.google.gson.annotations.SerializedName

data class WalletDataBean(
    @SerializedName("member_info") var memberInfo: MyWalletBean?,
    @SerializedName("recharge_info") var rechargeInfo: List<RechargeInfoBean>?,
    var recharge_explain: String?,
    var freeze_explain: String?,
)
