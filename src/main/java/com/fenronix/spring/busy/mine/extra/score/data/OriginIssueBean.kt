/*
 * A raw question whose content holds its score as text: empty content gives -1, "4" gives 4, and
 * non-numeric text throws NumberFormatException.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import android.text.TextUtils

open class OriginIssueBean(
    var id: String,
    var content: String,
    val type: Int = 1,              // 1单选问题
    var title: String
) {
    fun getScore(): Int {
        return if (TextUtils.isEmpty(content)) {
            -1
        } else {
            content.toInt()
        }
    }

    fun isSingleChoice(): Boolean {
        return type == 1
    }
}
