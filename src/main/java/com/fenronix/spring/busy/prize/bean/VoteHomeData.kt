/*
 * Pairs a list of VoteBanner items with a list of VoteType categories.
 */
package com.fenronix.spring.busy.prize.bean

data class VoteHomeData(
    val banner: List<VoteBanner>,
    val list: List<VoteType>

)
