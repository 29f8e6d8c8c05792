/*
 * Drives the integral order confirm screen. requestPreview fetches the preview for the stored sku,
 * spec and a given quantity, and only on success adopts that quantity and passes the data to the
 * view. submitOrder posts the stored sku, spec and last confirmed quantity with the contact
 * details.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import com.fenronix.library.http.JsonRequestBody
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.network.RequestUtils

class IntegralPreviewOrderPresenter(
    private var skuId: String,
    private var specId: String,
    private var quantity: Int,
) : IntegralPreviewBasePresenter() {

    /**
     * 加载聚合预览数据，包含 option + bill + product_info
     */
    private fun requestPreview(quantity: Int) {
        showLoading()
        RequestUtils.getIntegralApi().previewIntegralOrder(this.skuId, this.specId, quantity).requestMap( // API 调用
            bindUntilDestroyView()
        ) {
            setOnNext {
                // The quantity is saved only here, so after a failed request reloadPreview and
                // submitOrder keep the earlier quantity.
                this@IntegralPreviewOrderPresenter.quantity = quantity
                view?.onPreviewLoaded(this)
                hideLoading()
            }
            setOnError {
                // When the status view is enabled, the error code is set to 550 before showError.
                if (isStatusViewEnabled()) {
                    code = 550
                }
                showError(this)
            }
        }
    }

    /**
     * 提交订单
     */
    fun submitOrder(linkName: String, linkPhone: String, remark: String) {
        showLoading()
        val body = JsonRequestBody.Builder()
            .put("sku_id", skuId)
            .put("specs_id", specId)
            .put("quantity", quantity)
            .put("link_name", linkName)
            .put("link_phone", linkPhone)
            .put("remark_message", remark)
            .build()

        RequestUtils.getIntegralApi().confirmOrder(body).requestMap(bindToLifecycle()
        ) {
            setOnNext {
                view?.onOrderSubmitted(this)
                hideLoading()
            }
            // A failure only hides the loading indicator; the view gets no callback.
            setOnError { hideLoading() }
        }
    }

    /**
     * 更新数量
     */
    fun updateQuantity(quantity: Int) {
        requestPreview(quantity)
    }

    /**
     * 重新加载当前数据
     */
    fun reloadPreview() {
        requestPreview(quantity)
    }
}
