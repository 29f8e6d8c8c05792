/*
 * Pairs one date string with its ordered list of ScheduleItem entries.
 */
package com.fenronix.spring.busy.prize.bean

data class DailySchedule(
    val date: String,
    val plan: List<ScheduleItem>
)
