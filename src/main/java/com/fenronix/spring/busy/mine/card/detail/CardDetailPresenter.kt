/*
 * Loads one card's detail from the card order service. It hands the result to the view with a flag
 * that says whether the screen should rebuild.
 */
package com.fenronix.spring.busy.mine.card.detail

import com.fenronix.library.http.ApiException
import com.fenronix.spring.busy.mine.card.CardItemBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

class CardDetailPresenter(mCardId: String) : BaseCardDetailPresenter() {

    private var cardId: String = mCardId
    /**
     * True until the first successful load after construction or after the card id changes. It is
     * passed to showCardDetail and then cleared.
     */
    private var needRefresh = false

    init {
        needRefresh = true
    }

    /**
     * Setting the same id leaves needRefresh as it is, so reloading the current card passes false.
     */
    fun setCardId(cardId: String) {
        if (this.cardId != cardId) {
            this.cardId = cardId
            needRefresh = true
        }
    }

    fun loadCardDetail() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getCardDetail(cardId), bindToLifecycle())
                .subscribe(object : BaseObserver<CardItemBean>() {
                    override fun showError(e: ApiException) {
                        this@CardDetailPresenter.showError(e)
                    }

                    override fun onNext(data: CardItemBean) {
                        getView()?.showCardDetail(data, needRefresh)
                        needRefresh = false
                        hideLoading()
                    }
                })
    }
}
