/*
 * A question list row of view type 31; score defaults to -1, matching OriginIssueBean.getScore for
 * empty content.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IssueBean(var id: String,
                     var score: Int = -1,
                     private val type: Int = 1,
                     var title: String) : MultiItemEntity {
    override fun getItemType(): Int {
        return 31
    }
}
