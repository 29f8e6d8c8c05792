/*
 * Multi-type list adapter for the prize home screen that registers a top-banner provider and a
 * prize-card provider, both sharing the given PrizeItemListener.
 */
package com.fenronix.spring.busy.prize.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.BaseMultiItemAdapter

class PrizeMainAdapter(list: MutableList<out MultiItemEntity>,private val listener: PrizeItemListener) : BaseMultiItemAdapter(list) {

    init {
        finishInitialize()
    }


    override fun registerItemProvider() {
        registerProvider(TopBannerItemProvider(this,listener))
        registerProvider(PrizeMainItemProvider(this,listener))
    }

}
