/*
 * A multi-item list row with a height and color, reported as view type 1003.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class EmptyBean(var height: Int, var color: Int) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1003
    }
}
