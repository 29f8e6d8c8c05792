/*
 * Detail payload: the names default to empty strings, and the rights come grouped per hotel.
 */
package com.fenronix.spring.busy.mine.card.rights

data class RightsDetailDataBean(
    val sku_name: String? = "",
    val specs_name: String? = "",
    val rights_list: List<HotelRightsDetailBean>
)
