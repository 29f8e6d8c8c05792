package com.fenronix.spring.busy.prize.home

import com.fenronix.spring.api.bean.PrizeMainItem

/**
 * Card actions forwarded to the host. Only deletePrize takes an id rather than the item.
 */
interface PrizeItemListener {
    fun onTopic(view: PrizeMainItem)
    fun onComment(view: PrizeMainItem)
    fun onPraise(view: PrizeMainItem)
    fun onShare(view: PrizeMainItem)
    fun deletePrize(id: String)
}
