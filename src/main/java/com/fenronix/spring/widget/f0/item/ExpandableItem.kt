/*
 * A header row of type 99 that owns a list of child items and tracks whether it is expanded,
 * through IExpandable, so the host adapter can expand and collapse it. With expandable false the
 * provider never expands it. The two texts label its two states.
 */
package com.fenronix.spring.widget.f0.item

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

class ExpandableItem(val expandable: Boolean = false) : MultiItemEntity, IExpandable<MultiItemEntity> {

    private val subItems = mutableListOf<MultiItemEntity>()
    var expandedText: String? = null
    var collapsedText: String? = null

    fun addSubItem(itemBean: MultiItemEntity) {
        subItems.add(itemBean)
    }


    fun addSubItems(list: List<MultiItemEntity>) {
        subItems.addAll(list)
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this item's children.
     */
    override fun getSubItems(): MutableList<MultiItemEntity> {
        return subItems
    }

    override fun getItemType(): Int {
        return 99
    }

    private var expanded: Boolean = false

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    var visible: Boolean = true

    override fun getLevel(): Int {
        return 1
    }
}
