/*
 * Holds one coupon and derives the text shown for its value.
 */
package com.fenronix.spring.busy.mine.card.old.coupon

import com.fenronix.library.util.NumberUtils

data class CouponItem(
    var c_id: String?,
    var title: String?,
    var worth: String?,
    var number: Int,
    var available: Int,
    var share_img_s: String?,
    var type: Int// type == 2 表示 折扣
) {
    val description: String
        get() {
            // Type 2 is a discount, so a worth of "0.5" gives "5.0折". Other types show the amount,
            // so "20" gives "¥20".
            return if (type == 2) "${NumberUtils.toDouble(worth) * 10}折" else "¥$worth"
        }
}
