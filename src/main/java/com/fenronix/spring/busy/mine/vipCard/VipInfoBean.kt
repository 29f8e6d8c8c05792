/*
 * Holds the member's current and next level, all levels and a message, and finds the growth floor
 * of the current level.
 */
package com.fenronix.spring.busy.mine.vipCard

import android.text.TextUtils

data class VipInfoBean(var user_level: VipLevelBean?,//当前等级
                       var next_level: VipLevelBean?,//下一等级
                       var hotel_level: ArrayList<VipLevelBean>?,//所有等级
                       var grade_msg:String//提示信息
){
    /**
     * Returns the growth of the entry in hotel_level whose member_grade matches user_level; it
     * returns 0 for a null or empty list, no match, or null growth, and toInt throws on
     * non-numeric text.
     */
    fun currentLevelMinGrowth(): Int {
        val currentLevelId = user_level?.member_grade
        hotel_level?.takeIf { it.isNotEmpty() }?.forEach {
            if (TextUtils.equals(it.member_grade, currentLevelId)) {
                return it.growth?.toInt() ?: 0
            }
        }
        return 0
    }
}
