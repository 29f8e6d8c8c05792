package com.fenronix.spring.busy.order.detail2.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.fenronix.spring.widget.f0.item.DoubleTextItemProvider
import com.fenronix.spring.widget.f0.item.SpaceItemProvider
import com.fenronix.spring.widget.f0.item.TextItemProvider
import com.fenronix.spring.widget.f0.item.WebItemProvider

/**
 * 订单详情展示不同的订单条目以及类型
 */
class OrderDetailAdapter(list: MutableList<MultiItemEntity>) : BaseMultiItemAdapter(list) {

    init {
        finishInitialize()
    }

    /**
     * Each provider's viewType() must be unique and match its items' getItemType(): 1 for dates, 3 for
     * SKU entries, 28 for price. Otherwise items go unrendered.
     */
    override fun registerItemProvider() {
        registerProvider(CheckInDateProvider(this))
        registerProvider(SkuInfoProvider(this))
        registerProvider(SpaceItemProvider(this))
        registerProvider(TextItemProvider(this))
        registerProvider(DoubleTextItemProvider(this))
        registerProvider(WebItemProvider(this))
        //价格条目放在最后
        registerProvider(PriceItemProvider(this))
    }

}
