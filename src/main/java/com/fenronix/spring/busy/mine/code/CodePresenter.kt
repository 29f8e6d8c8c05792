/*
 * Loads code data for one id and passes it to a CodeView. In list mode, loadData fetches every
 * code for the id. Otherwise it fetches a single activity code, using codeType and extraInfo.
 * loadCodeDetail fetches one code's detail on demand. Every request shows loading first, goes
 * through RequestUtils' data transformer bound to the view lifecycle, and on success hands the
 * result to the view, then hides loading.
 */
package com.fenronix.spring.busy.mine.code

import android.annotation.SuppressLint
import com.fenronix.library.http.ApiException
import com.fenronix.spring.api.bean.v3.ActivityCodeEntry
import com.fenronix.spring.api.bean.v3.CodeEntry
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

/**
 * description : 二维码，条形码 ,文本展示
 */

class CodePresenter(
    private val id: String,
    private val codeType: Int,
    private val extraInfo: String?,
    private val listMode: Boolean
) : CodePresenterBase() {
    @SuppressLint("CheckResult")
    private fun loadActivityCode() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().getActivityCode(id, codeType, extraInfo), bindToLifecycle())
            .subscribe(object : BaseObserver<ActivityCodeEntry>() {
                override fun showError(e: ApiException) {
                    // Errors go to the presenter's own showError. This handler itself does not
                    // call hideLoading.
                    this@CodePresenter.showError(e)
                }

                override fun onNext(data: ActivityCodeEntry) {
                    // The view is nullable here, so a result that arrives after the view is gone
                    // is dropped.
                    view?.showActivityCode(data)
                    hideLoading()
                }

            })
    }

    @SuppressLint("CheckResult")
    private fun loadCodeList() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().getCodeList(id), bindToLifecycle())
            .subscribe(object : BaseObserver<List<CodeEntry>>() {
                override fun showError(e: ApiException) {
                    this@CodePresenter.showError(e)
                }

                override fun onNext(list: List<CodeEntry>) {
                    view?.showCodeList(list)
                    hideLoading()
                }

            })
    }

    @SuppressLint("CheckResult")
    fun loadCodeDetail(code: String) {
        showLoading()
        RequestUtils.applyDataTransformer(
            RequestUtils.getOrderApi().getCodeDetail(
                code,
                if (listMode) codeType else 6,
                1
            ), bindToLifecycle()
        )
            .subscribe(object : BaseObserver<CodeEntry>() {
                override fun showError(e: ApiException) {
                    // Unlike the two loaders, this uses the observer's own error handling and then
                    // hides loading explicitly.
                    super.showError(e)
                    hideLoading()
                }

                override fun onNext(t: CodeEntry) {
                    view?.showCode(t)
                    hideLoading()
                }

            })
    }

    /**
     * listMode, fixed at construction, picks which of the two loaders runs.
     */
    fun loadData() {
        if (listMode) loadCodeList()
        else loadActivityCode()
    }
}
