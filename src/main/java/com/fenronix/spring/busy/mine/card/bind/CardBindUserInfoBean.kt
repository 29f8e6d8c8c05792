/*
 * Carries the user details returned for card binding and builds a display string for the validity
 * period from the start and end dates.
 */
package com.fenronix.spring.busy.mine.card.bind

import android.text.TextUtils
import com.fenronix.library.util.DateFormatHolder
import java.text.ParseException

data class CardBindUserInfoBean(val end_date: String, val reservation_code: String, val id_num: String, val name: String, val phone: String, val start_date: String, val username: String, val bind_unique:String, val bind_info:ArrayList<String>, val explain: String?) {
    /**
     * Returns null when start_date is empty. If start_date contains 长期, it is shown alone.
     * Otherwise both dates are reformatted from DATE_FORMAT to DISPLAY_FORMAT and joined with 至.
     */
    val cardDate: String?
        get() {
            if (TextUtils.isEmpty(start_date)) {
                return null
            } else {
                if (start_date.contains("长期")) {
                    return String.format("有效期：%s", start_date)
                } else {
                    // Starts from the raw strings, so a date that fails to parse is still shown as
                    // received.
                    var s = start_date
                    var e = end_date
                    try {
                        val startDate = DateFormatHolder.DATE_FORMAT.get()!!.parse(start_date)
                        s = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(startDate)
                    } catch (e1: ParseException) {
                        e1.printStackTrace()
                    }

                    // Each date is parsed in its own try, so a bad end_date does not stop
                    // start_date from being reformatted.
                    try {
                        val endDate = DateFormatHolder.DATE_FORMAT.get()!!.parse(end_date)
                        e = DateFormatHolder.DISPLAY_FORMAT.get()!!.format(endDate)
                    } catch (e1: ParseException) {
                        e1.printStackTrace()
                    }

                    return String.format("有效期：%s至%s", s, e)
                }
            }
        }
}
