/*
 * Declares the countdown, detail-loading and help-submission operations that a help presenter must
 * provide.
 */
package com.fenronix.spring.busy.activity.promotion.help

import com.fenronix.spring.base.BasePresenter

abstract class PromotionHelpPresenterBase : BasePresenter<PromotionHelpView>() {
    abstract fun startCountdown(endTimeMillis: Long)
    abstract fun loadDetail(retryOnly: Boolean)
    abstract fun fetchResult()
}
