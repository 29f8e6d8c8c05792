/*
 * Carries the redeemed order detail ID and the sku_type that picks the follow-up screen.
 */
package com.fenronix.spring.busy.mine.card.exchange

data class ExchangeResultBean(
        val order_detail_id: String,
        var sku_type: Int
)
