/*
 * Groups a vote's detail, its vote_user info and hotel info, which may be null.
 */
package com.fenronix.spring.busy.prize.bean

data class VoteDetailBean(
    val detail: InnerVoteDetail,
    val vote_user: VoteInfo,
    val hotel_info: VoteHotelInfo?
)
