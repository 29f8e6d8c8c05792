/*
 * Loads the detail of the sku fixed at construction and requests order previews for it, passing
 * each result to the attached view. Both show loading, hide it after delivering a result and send
 * failures to showError; detail loading uses bindToLifecycle, previewing bindUntilDestroyView.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.network.RequestUtils

class SkuDetailPresenterImpl(private val skuId: String) : SkuDetailPresenter() {

    fun loadSkuDetail() {
        showLoading()
        RequestUtils.getIntegralApi()
            .getSkuDetail(skuId)
            .requestMap(bindToLifecycle()) {
                onNext {
                    view?.onDetailLoaded(this)
                    hideLoading()
                }
                onError { showError(this) }
            }
    }

    fun previewOrder(count: Int) {
        showLoading()
        // An empty spec id is sent, while the dialog sends its chosen spec.
        RequestUtils.getIntegralApi().previewIntegralOrder(skuId, "", count)
            .requestMap(bindUntilDestroyView()) {
                onNext {
                    view?.onPreviewOrderLoaded(this)
                    hideLoading()
                }
                onError { showError(this) }
            }
    }
}
