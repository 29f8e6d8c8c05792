package com.fenronix.spring.busy.prize.home

import com.chad.library.a.a.f.c_2
import com.fenronix.spring.base.BaseMultiItemAdapter

class PrizeMainAdapter(list: MutableList<out c_2>,private val listener: PrizeItemListener) : BaseMultiItemAdapter(list) {

    init {
        init()
    }


    /**
     * Both providers share the same listener, so card and prize rows report to one host.
     */
    override fun registerItemProviders() {
        addItemProvider(CardListAdapter(this,listener))
        addItemProvider(PrizeMainItemProvider(this,listener))
    }

}
