/*
 * Holds one vote entry for a multi-type list adapter. The layout is chosen by the type string:
 * type "2" gives item type 1 and sets isPeople, and any other type gives item type 0.
 */
package com.fenronix.spring.busy.prize.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class VoteBean(
    val id: String,
    val name: String,
    val type: String,
    val session: String,
    val logo: String,
    val img: MutableList<String>,
    val classify_img: List<String>,
    val history_tag: List<String>,
    val hotel_id: String,
    val share_img: String,
    val tag_name: String,
    val vote_num: String
) : MultiItemEntity {

    override fun getItemType(): Int = if (TextUtils.equals(type, "2")) 1 else 0

    val isPeople: Boolean
        get() = TextUtils.equals(type, "2")

    // Lazily caches the first image of img
    var imageUrl: String? = null
        get() {
            // An empty cached string counts as unset, so it is refilled from img[0] on the next
            // read.
            if (field.isNullOrEmpty()) {
                if (img.isEmpty()) {
                    // Nothing is cached when img is empty, so a later read checks img again.
                    return null
                }
                field = img[0]

            }
            return field
        }
        private set
}
