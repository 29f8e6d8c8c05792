/*
 * One right with its use count; num 0 counts as unlimited.
 */
package com.fenronix.spring.busy.mine.card.rights

data class RightsItemBean(
    val end_time: String,
    val num: Int,
    val order_rights_id: String,
    val rights_introduce: String,
    val rights_name: String,
    val status: Int,
    val ticket_code: String,
    val used: Int
){
    // num == 0 means unlimited uses
    fun hasExtra() = if (num==0){true}else{num>used}
    /**
     * Example: used 2 of num 5 gives "2次/5次", and tipsTitle then shows 可用3.
     */
    val strTimes: String
        get() = "${used}次/${if (num==0)"不限" else num}次"

    fun tips() = rights_introduce
    fun tipsTitle():String = "$rights_name | ${if (num==0)"不限" else "可用${num-used}"}次"
}
