/*
 * Binds a TextItem to the title TextView of item_text. It sets margins, color, size in sp,
 * gravity, fake bold and line mode before the text. Subclasses can add styling in convertExtra,
 * which runs after everything else.
 */
package com.fenronix.spring.widget.f0.item

import com.fenronix.library.util.NumberUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter

open class TextItemProvider(adapter: BaseMultiItemAdapter) : BaseItemProvider<TextItem, BaseViewHolder>(adapter) {
    override fun viewType(): Int {
        return 1001
    }

    override fun layout(): Int {
        return R.layout.item_text
    }

    override fun convert(helper: BaseViewHolder, item: TextItem, position: Int) {
        val titleView = helper.getView<TextView>(R.id.title)
        // The cast holds only while the title view is the item's root, since only a RecyclerView
        // child carries these params.
        val layoutParams = titleView.layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = item.top
        layoutParams.bottomMargin = item.bottom
        layoutParams.leftMargin = item.left
        layoutParams.rightMargin = item.right
        titleView.setTextColor(item.textColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize)
        titleView.gravity = item.gravity
        val textPaint = titleView.paint
        textPaint.isFakeBoldText = item.bold
        titleView.isSingleLine = item.singleLine
        // formatText receives a String, so any spans in a CharSequence text are dropped when
        // isAutoHtml is true.
        titleView.text = if (item.isAutoHtml) NumberUtils.formatText(item.text.toString()) else item.text
        convertExtra(titleView, item, position)
    }

    open fun convertExtra(titleView: TextView, item: TextItem, position: Int) {

    }
}
