/*
 * Screen contract the presenter drives with flattened rows, raw sign-up data and a success
 * callback.
 */
package com.fenronix.spring.busy.prize.signup

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.prize.bean.SignUpData

interface SignUpView: BaseView {
    fun showItems(items: List<MultiItemEntity>)
    fun showSignUpData(data: SignUpData)
    fun onSignUpSuccess()
}
