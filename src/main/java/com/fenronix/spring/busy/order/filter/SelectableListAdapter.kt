/*
 * Shows a list of titles, each with a check icon, and lets the user toggle any number of them. The
 * chosen titles are kept in selectedItems, which starts as a copy of the passed selection.
 * joinSelected turns them into one comma-separated string.
 */
package com.fenronix.spring.busy.order.filter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class SelectableListAdapter(list: MutableList<String>, selectedList: MutableList<String>?) :
    BaseRecyclerAdapter<String>(R.layout.item_selectable_title, list) {
    private val selectedItems = mutableListOf<String>()

    init {
        if (selectedList != null) {
            selectedItems.addAll(selectedList)
        }
    }

    private fun isSelected(title: String): Boolean {
        return selectedItems.contains(title)
    }

    override fun release() {
        super.release()
        // The selection is emptied after super.release(), so joinSelected() then returns "".
        selectedItems.clear()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.titleView, item)
        val view = helper.getView(R.id.checkView) as ImageView
        val selected = isSelected(item)
        view.setImageResource(
            if (selected) {
                R.mipmap.ic_checked
            } else {
                R.mipmap.ic_suit_select
            }
        )
        // selected was read when the row was bound. It stays correct because every toggle calls
        // notifyDataSetChanged, which rebinds all rows with fresh values.
        helper.itemView.onClick {
            if (selected) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Titles come out in the order they entered selectedItems, with the initial selection first.
     * For example, tapping B then A gives "B,A". With nothing selected the result is empty.
     */
    fun joinSelected(): String {
        val builder = StringBuffer()
        if (selectedItems.isNotEmpty()) {
            selectedItems.forEach {
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(it)
            }
        }
        return builder.toString()
    }
}
