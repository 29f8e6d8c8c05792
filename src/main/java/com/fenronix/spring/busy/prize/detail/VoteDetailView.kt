/*
 * Callbacks the presenter uses to push loaded details, the vote animation and hotel dialogs to the
 * screen.
 */
package com.fenronix.spring.busy.prize.detail

import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.prize.bean.VoteDetailBean

interface VoteDetailView : BaseView {
    fun showDetail(bean: VoteDetailBean)

    fun showPlusOneAnimation()

    fun showDialog(msg: CharSequence, hotelId: String)
}
