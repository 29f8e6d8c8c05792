/*
 * Loads the prize home screen and submits praise, tying each request to the view through
 * bindUntilDestroyView. A successful praise reloads the whole home list rather than updating one
 * card.
 */
package com.fenronix.spring.busy.prize.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.api.bean.PrizeHomeBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import java.util.Arrays

class PrizePresenter : PrizeMainBasePresenter() {

    fun praise(id:String){
        showLoading()
        HttpManager.applyTransformer(HttpManager.getPrizeService().releaseLike(id), bindUntilDestroyView())
                .subscribe(object : BaseObserver<BaseBean>(){
                    override fun onNext(result: BaseBean) {
                        ToastUtils.show(result.msg)
                        // On success the loading indicator stays up, because loadHome shows it
                        // again and hides it when the list arrives. On failure it is hidden here.
                        if (result.isSuccess){
                            loadHome()
                        }else{
                            hideLoading()
                        }
                    }
                })
    }

    fun loadHome() {
        showLoading()
        HttpManager.applyDataTransformer(HttpManager.getPrizeService().getPrizeHome(), bindUntilDestroyView())
                .subscribe(object : BaseObserver<PrizeHomeBean>() {
                    override fun showError(e: ApiException) {
                        getView()?.showLoadError(e, true)
                        this@PrizePresenter.showError(e)
                    }

                    override fun onNext(data: PrizeHomeBean) {
                        val dataList = mutableListOf<MultiItemEntity>()
                        // The banner entry is always first, followed by the prize items.
                        dataList.add(TopBannerEntry(data))
                        if (data.getList() != null) {
                            data.getList().forEach {
                                // Sorts each item's content in place so the provider renders lines
                                // in that order. Arrays.sort on an object array needs mutually
                                // comparable elements.
                                Arrays.sort(it.content)
                            }
                            dataList.addAll(data.getList())
                        }
                        getView()?.setItems(dataList)
                        getView()?.setRefreshing(true)
                        hideLoading()
                    }

                })
    }
}
