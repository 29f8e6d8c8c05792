/*
 * A list row with no data, reported to the multi-item adapter as view type 6.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class NextBean : MultiItemEntity {
    override fun getItemType(): Int {
        return 6
    }
}
