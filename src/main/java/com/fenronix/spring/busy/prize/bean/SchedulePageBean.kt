/*
 * Pairs a page's banner string with its daily schedules.
 */
package com.fenronix.spring.busy.prize.bean

data class SchedulePageBean(val banner: String, val list: List<DailySchedule>)
