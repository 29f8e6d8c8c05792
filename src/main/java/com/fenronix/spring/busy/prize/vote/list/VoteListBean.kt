/*
 * Holds one vote-list row and always reports item type 0.
 */
package com.fenronix.spring.busy.prize.vote.list

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VoteListBean(
        val user_id:String,
        val nick_name:String,
        val photo:String,
        val vote_num:String):MultiItemEntity{

    override fun getItemType(): Int = 0

}
