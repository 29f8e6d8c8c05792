/*
 * Details of one vote: title, session, banner images, introduction, tags, hotel link and share
 * image.
 */
package com.fenronix.spring.busy.prize.bean

/**
 * vote_num is held as a String, so counting or comparing votes means parsing it first.
 */
data class InnerVoteDetail(
        val id: String,
        /*投票标题*/
        val name: String,
        val type: String,
        /*本期名称*/
        val session: String,
        /*轮播图 */
        val img: List<String>,
        /**标签名称*/
        val tag_name: String,
        /*简介*/
        val introduce: String,
        /*活动详情图*/
        val details: String,
        /*历史上榜标签名称*/
        val history_tag: List<String>,
        val hotel_id: String,
        val share_img: String,
        val vote_num: String,
        val limit_tips: String)
