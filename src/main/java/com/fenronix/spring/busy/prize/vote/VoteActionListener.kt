package com.fenronix.spring.busy.prize.vote

import com.fenronix.spring.busy.prize.bean.VoteBean

/**
 * Row actions on a VoteBean: share it, vote for it, open its detail.
 */
interface VoteActionListener {

    fun onShareClick(bean: VoteBean)

    fun onVoteClick(bean: VoteBean)

    fun onOpenDetail(bean: VoteBean)

}
