/*
 * Abstract presenter base for the sku detail screen, typed to SkuDetailView.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import com.fenronix.spring.base.BasePresenter

abstract class SkuDetailPresenter : BasePresenter<SkuDetailView>()
