/*
 * Loads the user's level info from the user service and passes it to the attached view. Loading is
 * shown before the request and hidden only when data arrives; failures go to the presenter's own
 * error handling.
 */
package com.fenronix.spring.busy.mine.vipCard

import com.fenronix.library.http.ApiException
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager

class VipInfoPresenter2 : VipInfoPresenter() {

    override fun loadVipInfo() {

        showLoading()

        HttpManager.applyDataTransformer(HttpManager.getUserService().getUserLevel(), bindToLifecycle())
                .subscribe(object : BaseObserver<VipInfoBean>() {
                    override fun onNext(vipInfoBean: VipInfoBean) {
                        // The view is nullable, so a result that arrives with no view attached is
                        // dropped.
                        this@VipInfoPresenter2.view?.showVipInfo(vipInfoBean)
                        hideLoading()
                    }

                    override fun showError(ex: ApiException) {
                        // Delegates to the outer presenter's showError; hideLoading is called only
                        // on the success path.
                        this@VipInfoPresenter2.showError(ex)
                    }
                })
    }


}
