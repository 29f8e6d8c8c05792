package com.fenronix.spring.busy.prize.vote

import com.fenronix.spring.busy.prize.bean.VoteBean

/**
 * Callbacks for the outcome of a vote on a VoteBean.
 */
interface VoteActionListener {

    fun onVoteSuccess(bean: VoteBean)

    fun onVoteFailed(bean: VoteBean)

    fun onVoteHint(bean: VoteBean)

}
