/*
 * Carries a page address or HTML text in title, plus margins, as item type 1024.
 */
package com.fenronix.spring.widget.f0.item

import com.chad.library.adapter.base.entity.MultiItemEntity

open class WebItem(
    val title: CharSequence,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0): MarginItem(left, top, right, bottom), MultiItemEntity {

    override fun getItemType(): Int {
        return 1024;
    }
}
