/*
 * Binds an ExpandableItem as a tappable orange label with an arrow on its right. The expanded text
 * and up arrow show only when the item is both expanded and expandable; otherwise the collapsed
 * text and a down arrow appear. A tap expands, collapses or just refreshes the row through the
 * host adapter.
 */
package com.fenronix.spring.widget.f0.item

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter

open class ExpandableItemProvider(adapter: BaseMultiItemAdapter) :
    BaseItemProvider<ExpandableItem, BaseViewHolder>(adapter) {

    override fun viewType(): Int {
        return 99
    }

    override fun layout(): Int {
        return R.layout.item_expandable
    }

    override fun convert(helper: BaseViewHolder, item: ExpandableItem, position: Int) {
        val labelView = helper.getView<TextView>(R.id.label)
        labelView.setTextColor(Color.parseColor("#FF8B00"))
        var drawable: Drawable
        if (item.isExpanded() && item.expandable) {
            labelView.text = item.expandedText
            drawable = mContext.resources.getDrawable(R.drawable.arrow_up)
        } else {
            labelView.text = item.collapsedText
            drawable = mContext.resources.getDrawable(R.drawable.arrow_down)
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
        // first or the arrow has no size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        labelView.setCompoundDrawables(null, null, drawable, null);
        helper.itemView.setOnClickListener {
            // The position is read at tap time rather than taken from position, so it stays right
            // after rows above are added or removed.
            val pos = helper.getAdapterPosition()
            if (!item.isExpanded()) {
                if (item.expandable) {
                    getHostAdapter().expand(pos, true, true)
                } else {
                    // A non-expandable item has nothing to open, so the row is only redrawn.
                    getHostAdapter().notifyItemChanged(pos)
                    getHostAdapter().refreshNotifyItemChanged(pos)
                }
            } else {
                getHostAdapter().collapse(pos, true, true)
            }
        }
        helper.setVisible(R.id.line, false)
    }
}
