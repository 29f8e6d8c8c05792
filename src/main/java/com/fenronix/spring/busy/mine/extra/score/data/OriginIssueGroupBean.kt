/*
 * A question that also holds child items in son, which lets OriginDataBean nest groups inside
 * groups.
 */
package com.fenronix.spring.busy.mine.extra.score.data

import java.util.ArrayList

class OriginIssueGroupBean<T>(
    id: String,
    content: String,
    type: Int = 1,
    title: String,
    var son: ArrayList<T>
) : OriginIssueBean(id, content, type, title)
