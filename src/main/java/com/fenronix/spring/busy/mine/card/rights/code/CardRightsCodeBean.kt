/*
 * Holds one card right's ticket code and auth code, along with the hotel, contact, right name,
 * introduction and tip text.
 */
package com.fenronix.spring.busy.mine.card.rights.code

data class CardRightsCodeBean(
    val hotel_id: String,
    val hotel_name: String,
    val link_name: String,
    val link_phone: String,
    val order_rights_id: String,
    val rights_introduce: String,
    val rights_name: String,
    val ticket_code: String,
    val ticket_code_authcode: String,
    val tip: String
)
