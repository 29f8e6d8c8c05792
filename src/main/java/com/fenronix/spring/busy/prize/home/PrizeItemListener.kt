package com.fenronix.spring.busy.prize.home

import com.fenronix.spring.api.bean.PrizeMainItem

/**
 * Card actions forwarded to the host. Only callPhone takes a phone number rather than the item.
 */
interface PrizeItemListener {
    fun onTopic(item: PrizeMainItem)
    fun onComment(item: PrizeMainItem)
    fun onPraise(item: PrizeMainItem)
    fun onShare(item: PrizeMainItem)
    fun callPhone(phone: String)
}
