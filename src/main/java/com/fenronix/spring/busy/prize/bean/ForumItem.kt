/*
 * One forum post with the author's nickname and avatar, its text, images and creation time, shown
 * as an entry in a multi-type list.
 */
package com.fenronix.spring.busy.prize.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ForumItem(
        /**
         * 图片
         */
        val img: List<String>,
        /**
         *id
         */
        val id: String,
        /**
         * 用户id
         */
        val user_id: String,
        /**
         * 内容
         */
        val content: String,
        /**
         * 创建时间
         */
        val create_at: String,
        /**
         *昵称
         */
        val nick_name: String,
        /**
         * 头像
         */
        val photo:String
) : MultiItemEntity {
    /**
     * Every post returns type 0, so a multi-type adapter gives all posts one layout.
     */
    override fun getItemType(): Int = 0

}
