/*
 * Receives the presenter's results: the loaded preview data and the order created by submission.
 * Both are called only on success.
 */
package com.fenronix.spring.busy.mine.integral.mall.confirm

import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.base.BaseView

interface IntegralPreviewView : BaseView {
    /**
     * 预览数据加载完成
     */
    fun onPreviewLoaded(previewData: IntegralPreviewOrderDataBean)

    /**
     * 订单提交成功
     */
    fun onOrderSubmitted(orderBean: OrderBean)
}
