/*
 * Binds a DoubleTextItem to item_double_text, a title and a content TextView whose RelativeLayout
 * params are edited in place. Both views share the item's top and bottom margins. The title also
 * takes left and width, while the content takes contentLeftMargin and right. Subclasses add their
 * own styling in convertExtra, which runs after all standard fields are set.
 */
package com.fenronix.spring.widget.f0.item

import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter

open class DoubleTextItemProvider(adapter: BaseMultiItemAdapter) :
    BaseItemProvider<DoubleTextItem, BaseViewHolder>(adapter) {

    override fun viewType(): Int {
        return 31
    }

    override fun layout(): Int {
        return R.layout.item_double_text
    }

    override fun convert(helper: BaseViewHolder, item: DoubleTextItem, position: Int) {
        val titleView = helper.getView<TextView>(R.id.title_text)
        val contentView = helper.getView<TextView>(R.id.content)
        // Every field is rewritten on each bind because views are recycled, so a holder never
        // keeps the previous item's values.
        var params = titleView.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = item.top
        params.bottomMargin = item.bottom
        params.leftMargin = item.left
        params.width = item.width
        titleView.isSingleLine = item.singleLine
        titleView.setTextColor(item.textColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize)
        titleView.gravity = item.gravity
        var textPaint = titleView.paint
        textPaint.isFakeBoldText = item.bold
        titleView.text = item.text

        params = contentView.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = item.top
        params.bottomMargin = item.bottom
        params.leftMargin = item.contentLeftMargin
        params.rightMargin = item.right
        // The rule must be removed as well as added, or a recycled view that once showed an
        // alignRight item would stay pinned right.
        if (item.alignRight) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) else params.removeRule(
            RelativeLayout.ALIGN_PARENT_RIGHT)
        contentView.isSingleLine = item.contentSingleLine
        contentView.setTextColor(item.contentTextColor)
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.contentTextSize)
        textPaint = contentView.paint
        textPaint.isFakeBoldText = item.contentBold
        contentView.text = item.contentText
        // Runs last, so anything set in an override wins over the values above.
        convertExtra(titleView, contentView, item, position)
    }


    open fun convertExtra(titleView: TextView, contentView: TextView, item: DoubleTextItem, position: Int) {
    }
}
