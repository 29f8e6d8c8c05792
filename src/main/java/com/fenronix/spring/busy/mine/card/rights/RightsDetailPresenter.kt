/*
 * Loads one card's rights detail by card id and passes the result to the attached
 * RightsDetailView.
 */
package com.fenronix.spring.busy.mine.card.rights

import com.fenronix.library.http.ApiException
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

class RightsDetailPresenter(private val cardId: String) : RightsBasePresenter() {
    fun loadRightsDetail() {
        // Loading is hidden only after a successful result reaches the view, while failures go to
        // the presenter's showError.
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getRightsDetail(cardId), bindToLifecycle())
            .subscribe(object : BaseObserver<RightsDetailDataBean>() {
                override fun showError(e: ApiException) {
                    this@RightsDetailPresenter.showError(e)
                }

                override fun onNext(t: RightsDetailDataBean) {
                    view?.showRightsDetail(t)
                    hideLoading()
                }
            })
    }

}
