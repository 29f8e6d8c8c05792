/*
 * A prize whose mutable choice flag is set by DataBean's getSelectPrizes and updatePrizes.
 */
package com.fenronix.spring.busy.mine.extra.score.data

data class PrizeBean(
    val id: String,             // 奖品ID
    val content: String,        // 奖品名
    var choice: Boolean         // 是否选择了奖品
)
