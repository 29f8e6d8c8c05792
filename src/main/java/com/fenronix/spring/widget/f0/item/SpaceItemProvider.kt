/*
 * Binds a SpaceItem by sizing the item_view root through its RecyclerView.LayoutParams and filling
 * it with the item's color.
 */
package com.fenronix.spring.widget.f0.item

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter

class SpaceItemProvider(adapter: BaseMultiItemAdapter) : BaseItemProvider<SpaceItem, BaseViewHolder>(adapter) {
    override fun viewType(): Int {
        return 1004
    }

    override fun layout(): Int {
        return R.layout.item_view
    }

    override fun convert(helper: BaseViewHolder, item: SpaceItem, position: Int) {
        // Height and margins are rewritten on every bind so a recycled view never keeps a previous
        // item's spacing.
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = item.height
        layoutParams.topMargin = item.top
        layoutParams.bottomMargin = item.bottom
        layoutParams.leftMargin = item.left
        layoutParams.rightMargin = item.right
        helper.itemView.setBackgroundColor(item.color)
    }
}
