/*
 * Holds PrizeMainItem entries in detail, exposed through list, alongside share_img.
 */
package com.fenronix.spring.api.bean

data class PrizeHomeSubItem(private val detail: ArrayList<PrizeMainItem>, val share_img: String) {

    val list: ArrayList<PrizeMainItem>
        get() = detail
}
