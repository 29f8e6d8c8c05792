/*
 * Registers space, text and two-text item providers with the base multi-item adapter. Each
 * provider is built with this adapter as its owner, and the adapter then lays out the given list
 * of multi-type entities.
 */
package com.fenronix.spring.busy.mine.code

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.fenronix.spring.widget.f0.item.DoubleTextItemProvider
import com.fenronix.spring.widget.f0.item.SpaceItemProvider
import com.fenronix.spring.widget.f0.item.TextItemProvider

class CodeListAdapter(list: List<MultiItemEntity>) : BaseMultiItemAdapter(list) {
    init {
        // Runs after the list has been passed to the base constructor, so initialization sees the
        // full item list.
        finishInitialize()
    }

    override fun registerItemProvider() {
        registerProvider(SpaceItemProvider(this))
        registerProvider(TextItemProvider(this))
        registerProvider(DoubleTextItemProvider(this))
    }
}
