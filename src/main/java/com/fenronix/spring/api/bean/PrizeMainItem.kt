/*
 * Models one entry for a multi-type adapter, turning raw string flags into Booleans through
 * AppUtils.isTrueValue and exposing private raw fields through getters; nested Content entries
 * sort by descending sort value.
 */
package com.fenronix.spring.api.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.util.AppUtils

data class PrizeMainItem(val title: String?, var id: String, var toTopicForum: Boolean, val share_img: String) : MultiItemEntity {
    var comment: String? = null
        private set

    var likes: String? = null
        private set
    private var is_comment: String? = null
    private var is_likes: String? = null
    private var tip: String? = null
    private var is_liking: String? = null
    var content: Array<PrizeMainItem.Content>? = null
        private set
    var img: List<String>? = null
        private set
    var jump_id: String? = null
        private set

    var sort: Int = 0
        private set
    private var jump_type: Int = 0
    var jump_url: String? = null
        private set
    var icon: List<String>? = null
        private set

    val tips: String?
        get() = tip

    val jumpType: Int
        get() = jump_type

    /**
     * Maps jumpType to a button label; codes 4 and 9 share one label, and any unlisted code,
     * including the default 0, gets the fallback label.
     */
    val actionName: String
        get() = when (jumpType) {
            2 -> "立即投票"
            4, 9 -> "立即报名"
            5 -> "进入云展"
            6 -> "查看议程"
            7 -> "获奖榜单"
            else -> "了解金汤"
        }

    /**
     * Falls back to an empty string when img is null or empty, so callers never receive null.
     */
    val firstImageUrl: String
        get() = if (img.isNullOrEmpty())
            ""
        else
            img!![0]

    /**
     * Sets the Java getter name to getIsLikes rather than the isLikes name Kotlin generates for an
     * is-prefixed property.
     */
    @get:JvmName("getIsLikes")
    val isLikes: Boolean
        get() = AppUtils.isTrueValue(is_likes)

    val isPraise: Boolean
        get() = AppUtils.isTrueValue(is_liking)

    fun showComment(): Boolean = AppUtils.isTrueValue(is_comment)

    override fun getItemType(): Int = 2

    class Content : Comparable<PrizeMainItem.Content> {
        private var title: String? = null
        private var is_bold: String? = null
        private var sort: Int = 0

        val content: String?
            get() = title

        val isBold: Boolean
            get() = AppUtils.isTrueValue(is_bold)

        /**
         * Higher sort comes first: this.sort 3 against other.sort 5 returns 2, placing this after
         * the other.
         */
        override fun compareTo(other: PrizeMainItem.Content): Int {
            return other.sort - this.sort
        }
    }
}
