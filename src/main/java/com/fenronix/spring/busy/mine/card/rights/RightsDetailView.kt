/*
 * View contract through which the rights detail presenter delivers a card's loaded rights.
 */
package com.fenronix.spring.busy.mine.card.rights

import com.fenronix.spring.base.BaseView

interface RightsDetailView : BaseView {
    fun showRightsDetail(response: RightsDetailDataBean)
}
