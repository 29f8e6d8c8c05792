/*
 * Fetches the integral exchange set and drops its empty categories, then hands the bean to the
 * view and hides the loading state; on failure showError is called instead.
 */
package com.fenronix.spring.busy.mine.integral

import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.network.RequestUtils

class IntegralExchangePresenter : IntegralBasePresenter() {


    fun loadData() {
        showLoading()
        RequestUtils.getIntegralApi().getIntegralExchangeSet()
                .requestMap(bindToLifecycle()) {
                    onNext = {
                        applyCategoryFilter(this)
                        view?.showIntegral(this)
                        hideLoading()
                    }
                    onError = {
                        showError(this)
                    }
                }
    }

    //去除空分类
    private fun applyCategoryFilter(bean: IntegralExchangeSetBean) {
        // A category whose shopList is null or empty is removed; a null categoryList stays null.
        bean.categoryList = bean.categoryList?.filter {
            it.shopList?.isNotEmpty() == true
        }
    }
}
