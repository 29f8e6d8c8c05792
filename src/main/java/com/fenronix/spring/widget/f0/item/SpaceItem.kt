/*
 * Describes a blank row whose color is transparent by default and whose height defaults to 2.
 * SpaceItemProvider writes the height straight into layout params, so it is in pixels. Margins
 * come from MarginItem.
 */
package com.fenronix.spring.widget.f0.item

import android.graphics.Color
import com.chad.library.adapter.base.entity.MultiItemEntity

open class SpaceItem @JvmOverloads constructor(var color: Int = Color.TRANSPARENT,
                     var height: Int = 2,
                     left: Int = 0,
                     top: Int = 0,
                     right: Int = 0,
                     bottom: Int = 0): MarginItem(left, top, right, bottom), MultiItemEntity {


    /**
     * The same value is returned by SpaceItemProvider.viewType().
     */
    override fun getItemType(): Int {
        return 1004
    }
}
