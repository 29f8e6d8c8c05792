/*
 * Maps the wallet's balance and frozen balance from JSON by Gson names, both kept as nullable
 * strings.
 */
package com.fenronix.spring.busy.mine.wallet

import com.google.gson.annotations.SerializedName

data class MyWalletBean(
    @SerializedName("balance")
    val balance: String? = "",  //钱包余额

    @SerializedName("freeze_balance")
    val freezeBalance: String? = ""  //钱包冻结余额
)
