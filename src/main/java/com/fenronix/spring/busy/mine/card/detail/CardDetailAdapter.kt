/*
 * Renders the mixed rows inside one card category: SKU rows, use records, fixed-height text rows,
 * spacers and an expand toggle. Each row is drawn by the registered provider that matches its
 * type. Every provider that raises actions gets the same CardDetailListener from the constructor.
 * The toggle row calls expand and collapse on this adapter, so the rows of its group appear or
 * disappear in place.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.fenronix.spring.widget.f0.item.ExpandableItem
import com.fenronix.spring.widget.f0.item.ExpandableItemProvider
import com.fenronix.spring.widget.f0.item.SpaceItemProvider
import com.fenronix.spring.widget.f0.item.TextItem
import com.fenronix.spring.widget.f0.item.TextItemProvider
import com.qmuiteam.qmui.kotlin.onClick

class CardDetailAdapter(list: MutableList<MultiItemEntity?>?, listener: CardDetailListener) : BaseMultiItemAdapter(list) {

    private var listener: CardDetailListener

    init {
        this.listener = listener
        // listener is assigned before finishInitialize runs, so any provider registration it
        // triggers already has a listener to capture.
        finishInitialize()
    }

    override fun registerItemProvider() {
        registerProvider(CardSkuItemProvider(this, listener))
        registerProvider(UseRecordProvider(this, listener))
        registerProvider(object : TextItemProvider(this) {
            override fun convertExtra(helper: TextView, item: TextItem, i: Int) {
                // The base binding runs first, so the size and centering set below are applied
                // after whatever it sets.
                super.convertExtra(helper, item, i)
                // The cast requires the TextView to be the row's root view inside the
                // RecyclerView.
                val lp: RecyclerView.LayoutParams = helper.layoutParams as RecyclerView.LayoutParams;
                lp.height = DensityUtils.dp2px(45f).toInt()
                // Text rows span the full width at a fixed 45dp height.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                helper.setGravity(Gravity.CENTER)
            }
        })
        registerProvider(SpaceItemProvider(this))
        registerProvider(ExpandToggleItem(this, this))
    }

    class ExpandToggleItem(owner: CardDetailAdapter, adapter: BaseMultiItemAdapter) : ExpandableItemProvider(adapter) {
        override fun layout(): Int {
            return R.layout.item_expand_toggle;
        }

        override fun convert(helper: BaseViewHolder, item: ExpandableItem, i: Int) {
            val tvTips = helper.getView<TextView>(R.id.tv_tips);
            var drawable: Drawable;
            // The collapse look needs both flags, so a group that is expanded but not expandable
            // still shows the 点击展开 text and the jiantou_xia icon.
            if (item.isExpanded() && item.expandable) {
                tvTips.setText("点击收起")
                drawable = mContext.getDrawable(R.mipmap.jiantou_shang)!!
            } else {
                drawable = mContext.getDrawable(R.mipmap.jiantou_xia)!!
                tvTips.setText("点击展开")
            }
            tvTips.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

            // Toggles the group at the clicked position
            helper.itemView.onClick {
                // Position is read at click time, because earlier expands and collapses move rows
                // away from the position this row was bound at.
                val position = helper.getAdapterPosition();
                if (!item.isExpanded()) {
                    if (item.expandable) getHostAdapter().expand(position, true, true)
                    else {
                        // A group that is not expandable is only marked expanded and its own row
                        // redrawn, so it keeps the expand look, and the next click collapses it.
                        getHostAdapter().expand(position);
                        getHostAdapter().refreshNotifyItemChanged(position)
                    }
                } else getHostAdapter().collapse(position, false, true)
            }
        }
    }
}
