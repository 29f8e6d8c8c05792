/*
 * Describes one seat's pricing and sale state; a seat is enabled only when online and unsold, and
 * seats sort by seat_id.
 */
package com.fenronix.spring.busy.prize.bean

import android.view.View
import com.fenronix.spring.util.AppUtils

data class SeatEntry(
        val seat_id: String,
        val price: String,
        val original_price: String,
        val status: Int,
        val is_sold: String,
        val type_name: String,
        val seat_no: String,
        val describe: String,
) : Comparable<SeatEntry> {

    /**
     * Marked transient so serialization skips the bound view.
     */
    @Transient
    var targetView: View? = null
        private set

    fun bindView(targetView: View?) {
        this.targetView = targetView
    }

    fun isEnable(): Boolean {
        return !AppUtils.isTrueValue(is_sold) && online()
    }

    /**
     *      是否上线
     */
    fun online(): Boolean {
        return status == 1
    }

    override fun compareTo(other: SeatEntry): Int {
        // Compares strings, so "10" sorts before "9".
        return (seat_id).compareTo(other.seat_id)
    }

}
