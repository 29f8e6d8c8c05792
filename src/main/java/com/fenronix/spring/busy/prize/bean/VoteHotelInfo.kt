/*
 * Holds a hotel's id, full name, cover image and address as strings.
 */
package com.fenronix.spring.busy.prize.bean

data class VoteHotelInfo(
    val hotel_id : String,
    val full_name: String,
    val cover_img: String,
    val address: String
)
