/*
 * Immutable value holder for one exhibition hotel; every field, is_deleted, create_at and
 * update_at included, is a plain String.
 */
package com.fenronix.spring.busy.prize.bean

data class ExhibitionHotelDetailBean(
    val id: String,
    val session: String,
    val seat_no: String,
    val name: String,
    val logo: String,
    val img: String,
    val address: String,
    val phone: String,
    val details: String,
    val website: String,
    val is_deleted: String,
    val create_at: String,
    val update_at: String
)
