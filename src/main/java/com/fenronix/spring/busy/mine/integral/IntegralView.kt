/*
 * Screen callback that receives the loaded points and exchange data.
 */
package com.fenronix.spring.busy.mine.integral

import com.fenronix.spring.base.BaseView

interface IntegralView : BaseView {

    fun showIntegral(data: IntegralExchangeSetBean)
}
