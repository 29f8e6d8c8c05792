/*
 * Sends the claim form, or loads a saved claim, for one order detail id through the card order
 * service, showing loading while each request runs. A successful submit closes the view; a load
 * passes its result to showGiftInfo.
 */
package com.fenronix.spring.busy.mine.card.old.gift

import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.api.bean.GiftReceiveInfo
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

class DrawGiftPresenter(private val orderDetailId: String) : DrawGiftBasePresenter() {
    /**
     * A null map means EditRightsGiftView.getMaps failed validation and already showed a toast, so
     * nothing is sent.
     */
    fun submitGift(map: MutableMap<String, Any>?) {
        if (map == null) {
            return
        }
        showLoading()
        // Added last, so it overwrites any key of the same name in the form map.
        map["order_detail_id"] = orderDetailId
        RequestUtils.applyTransformer(RequestUtils.getCardOrderService().receiveGift(JsonRequestBody(map)), bindUntilDestroyView())
                .subscribe(object : BaseObserver<BaseBean>() {
                    override fun onNext(t: BaseBean) {
                        ToastUtils.show(t.msg)
                        hideLoading()
                        // The message is toasted either way; the screen closes only when the
                        // server reports success.
                        if (t.isSuccess)
                            getView()?.close()
                    }

                    override fun showError(e: ApiException) {
                        super.showError(e)
                        hideLoading()
                    }
                })
    }

    fun loadGiftInfo() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().getGiftReceiveInfo(orderDetailId),
                bindUntilDestroyView())
                .subscribe(object : BaseObserver<GiftReceiveInfo>() {
                    override fun onNext(t: GiftReceiveInfo) {
                        getView()?.showGiftInfo(t)
                        hideLoading()
                    }

                    override fun showError(e: ApiException) {
                        super.showError(e)
                        // Passes the error both to the observer's default handling and to the
                        // presenter's own showError.
                        this@DrawGiftPresenter.showError(e)
                    }
                })
    }
}
