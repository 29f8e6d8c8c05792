/*
 * Immutable value holder for one attending person, with every field a String.
 */
package com.fenronix.spring.busy.prize.bean

data class AttendPersonInfo(
    val name: String,
    val sex: String,
    val job: String,
    val phone: String
)
