/*
 * Carries a sign-up page's selectable products, attendee information, display texts, images and
 * payment fields.
 */
package com.fenronix.spring.busy.prize.bean

data class SignUpData(
        val attend_product: List<SignUpInfo>,
        val attend_information: AttendInfo,
        val title: String,
        val share_img: String,
        val banner: String,
        val remarks: String,
        val tagging: String,
        val payment: String,
        val payment_remarks: String,
)
