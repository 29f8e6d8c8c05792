/*
 * Pairs a participant count, kept as a string, with a list of VoteListBean entries.
 */
package com.fenronix.spring.busy.prize.bean

import com.fenronix.spring.busy.prize.vote.list.VoteListBean

data class VoteInfo(
    val participate_num: String,
    val list: List<VoteListBean>
)
