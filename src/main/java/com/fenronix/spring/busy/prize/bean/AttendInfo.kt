/*
 * Immutable data class for one attendance record; every field, the delegates and total counts
 * included, is a String.
 */
package com.fenronix.spring.busy.prize.bean

data class AttendInfo(
    val id: String,
    val user_id: String,
    val session: String,
    val company: String,
    val name: String,
    val phone: String,
    val delegates: String,
    val total: String,
    val more: String,
    val email: String,
    val tax_number: String,
    val title: String
)
