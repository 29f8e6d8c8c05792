/*
 * Describes a single text row of item type 1001. When isAutoHtml is true, TextItemProvider passes
 * the text through NumberUtils.formatText before showing it.
 */
package com.fenronix.spring.widget.f0.item

import android.graphics.Color
import android.view.Gravity
import com.chad.library.adapter.base.entity.MultiItemEntity

open class TextItem(
    var text: CharSequence,
    var textSize: Float,
    var bold: Boolean = true,
    var textColor: Int = Color.BLACK,
    var singleLine: Boolean = true,
    var gravity: Int = Gravity.CENTER_VERTICAL,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    var isAutoHtml: Boolean = true) : MarginItem(left, top, right, bottom), MultiItemEntity {

    /**
     * Uses size 12 with the defaults: bold, black, single-line and vertically centered.
     */
    constructor(title: CharSequence) : this(title, 12f)

    override fun getItemType(): Int {
        return 1001
    }
}
