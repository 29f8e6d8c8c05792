/*
 * Callbacks through which SkuDetailPresenterImpl delivers a loaded sku detail and an order preview
 * to the screen.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.integral.mall.confirm.IntegralPreviewOrderDataBean

interface SkuDetailView : BaseView {

    fun onDetailLoaded(detail: MallSkuDetailBean)

    fun onPreviewOrderLoaded(preview: IntegralPreviewOrderDataBean)
}
