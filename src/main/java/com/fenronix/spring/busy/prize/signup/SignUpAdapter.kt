/*
 * Binds the flattened sign-up list to rows: init maps each item type number to a layout, and
 * isCustomItem binds rows by that same number. Types 1001 and 1 to 4 are header, remark and spacer
 * rows bound here from a single string, while every other type is passed to the base class's
 * isCustomItem. SignUpInfo rows are bound in convertItem with a title, an optional remark and a
 * checked switch. Tapping such a row flips its selection in place, and getSelectedIds later reads
 * those flags to build a comma-joined id string.
 */
package com.fenronix.spring.busy.prize.signup

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.TitleEntry
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.prize.bean.SignUpInfo
import com.qmuiteam.qmui.kotlin.onClick

class SignUpAdapter(list: List<MultiItemEntity>) : BLoadingMultiItemQuickAdapter<SignUpInfo>(list) {

    /**
     * These numbers must match getItemType of the entry classes and the branches in isCustomItem,
     * or a row gets the wrong layout.
     */
    init {
        // 1001 is the item type of TitleEntry
        addItemType(1001, R.layout.bli_item_title)
        addItemType(1, R.layout.fenronix_item_signup_subtitle)
        addItemType(2, R.layout.fenronix_item_signup_content)
        addItemType(3, R.layout.fenronix_item_signup_title_remark)
        addItemType(4, R.layout.fenronix_item_spacer_20dp)
    }

    /**
     * Header and remark binders all write one string into the view with id mline_title.
     */
    private fun convertSubTitle(helper: BaseViewHolder, entry: SubTitleEntry) {
        helper.setText(R.id.mline_title, entry.title)
    }

    private fun convertContentRemark(helper: BaseViewHolder, entry: ContentRemarkEntry) {
        helper.setText(R.id.mline_title, entry.remark)
    }

    private fun convertTitleRemark(helper: BaseViewHolder, entry: TitleRemarkEntry) {
        helper.setText(R.id.mline_title, entry.remark)
    }

    private fun convertTitle(helper: BaseViewHolder, entry: TitleEntry) {
        helper.setText(R.id.mline_title, entry.title)
    }

    /**
     * The remark visibility is set on both branches because a recycled holder may still carry the
     * previous row's visibility.
     */
    override fun convertItem(helper: BaseViewHolder, item: SignUpInfo) {
        helper.setText(R.id.tv_info_title, item.title)
        val remarkView = helper.getView<TextView>(R.id.tv_info_remark)
        if (TextUtils.isEmpty(item.remarks)) {
            remarkView.visibility = View.GONE
        } else {
            remarkView.text = item.remarks
            remarkView.visibility = View.VISIBLE
        }
        helper.setChecked(R.id.switch_view, item.isSelected)
        // The listener closes over this item; after toggle, notifyItemChanged at the holder's
        // current position rebinds the row so setChecked reads the new isSelected.
        helper.itemView.onClick {
            item.toggle()
            notifyItemChanged(helper.getAdapterPosition())
        }
    }

    /**
     * Returns true when the type is bound here; type 4 spacers need no binding but still count as
     * handled.
     */
    override fun isCustomItem(helper: BaseViewHolder, item: MultiItemEntity): Boolean {
        when (item.itemType) {
            1001 -> convertTitle(helper, item as TitleEntry)
            1 -> convertSubTitle(helper, item as SubTitleEntry)
            2 -> convertContentRemark(helper, item as ContentRemarkEntry)
            3 -> convertTitleRemark(helper, item as TitleRemarkEntry)
            4 -> Unit
            else -> return super.isCustomItem(helper, item)
        }
        return true
    }

    override fun getLoadingLayoutId(): Int = R.layout.fenronix_signup_loading_layout

    /**
     * Walks the data in list order and joins the ids of selected type-0 items; e.g. selected ids 5
     * and 9 give "5,9", and no selection gives an empty string.
     */
    fun getSelectedIds(): String {
        val builder = StringBuffer()
        if (!this.getData().isNullOrEmpty()) {
            for (item in this.getData()) {
                val itemType = item.itemType
                // item type 0 is a selectable SignUpInfo
                if (itemType == 0) {
                    val info: SignUpInfo = item as SignUpInfo
                    if (info.isSelected) {
                        // The comma goes only before the second and later ids, so the result has
                        // no leading or trailing separator.
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(info.id)
                    }
                }
            }
        }
        return builder.toString()
    }
}
