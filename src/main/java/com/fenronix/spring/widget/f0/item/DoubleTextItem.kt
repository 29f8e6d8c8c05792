/*
 * Describes a row with a title and a content text. The title's size, color, boldness, gravity and
 * margins come from TextItem, and the fields here style the content text. Item type 31 matches
 * DoubleTextItemProvider.viewType(). The provider applies width to the title view only.
 */
package com.fenronix.spring.widget.f0.item

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import com.chad.library.adapter.base.entity.MultiItemEntity

open class DoubleTextItem(
    text: CharSequence,
    textSize: Float,
    val contentText: CharSequence,
    var contentTextSize: Float,
    val width: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
    var contentTextColor: Int = Color.BLACK,
    val contentLeftMargin: Int = 0,
    val contentBold: Boolean = false,
    var alignRight: Boolean = true,
    var contentSingleLine: Boolean = true,
    gravity: Int = Gravity.CENTER_VERTICAL,
    singleLine: Boolean = true,
    bold: Boolean = true,
    textColor: Int = Color.BLACK,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0) : TextItem(text, textSize, bold, textColor, singleLine, gravity, left, top, right, bottom), MultiItemEntity {

    /**
     * Both texts get size 12 and every other setting keeps its default, so the content is
     * right-aligned and both texts are single-line.
     */
    constructor(text: CharSequence, contentText: CharSequence) : this(
        text,
        12f,
        contentText,
        12f
    )

    override fun getItemType(): Int {
        return 31
    }

}
