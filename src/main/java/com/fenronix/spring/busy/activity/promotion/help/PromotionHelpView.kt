/*
 * Callbacks for the help presenter: show the detail, update the countdown as days plus two-digit
 * hour, minute and second, and show the result.
 */
package com.fenronix.spring.busy.activity.promotion.help

import com.fenronix.spring.api.bean.v3.PromotionDetailBean
import com.fenronix.spring.api.bean.v3.PromotionResultBean
import com.fenronix.spring.base.BaseView

interface PromotionHelpView : BaseView {
    fun showDetail(detail: PromotionDetailBean)
    fun updateCountdown(day: Long, hour: String, minute: String, second: String)
    fun showResult(result: PromotionResultBean)
}
