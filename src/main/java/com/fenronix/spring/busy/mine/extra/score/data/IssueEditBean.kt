/*
 * A text-entry list row of view type 5 holding edited content, with an optional SimpleTextWatcher
 * kept alongside.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.widget.SimpleTextWatcher

class IssueEditBean(var id: String, var title: String, var content: String) : MultiItemEntity {
    override fun getItemType(): Int {
        return 5
    }
    var textWatcherImp: SimpleTextWatcher? = null
}
