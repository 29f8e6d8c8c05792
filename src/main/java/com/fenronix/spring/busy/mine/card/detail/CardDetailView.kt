/*
 * Contract for the view that receives a loaded card together with its rebuild flag.
 */
package com.fenronix.spring.busy.mine.card.detail

import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.card.CardItemBean

interface CardDetailView : BaseView {

    fun showCardDetail(item: CardItemBean, needRefresh: Boolean)
}
