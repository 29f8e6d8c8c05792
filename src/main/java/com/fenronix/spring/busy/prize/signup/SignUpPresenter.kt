/*
 * Drives the sign-up screen: loadSignUpData fetches product sections, flattens them into adapter
 * rows, and hands both the rows and the raw data to the view, while submitSignUp posts a prepared
 * request body. Both calls show loading first and hide it in onNext; failures go to the
 * presenter's own showError. View calls use a null-safe view, so they are skipped when no view is
 * attached.
 */
package com.fenronix.spring.busy.prize.signup

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.api.bean.TitleEntry
import com.fenronix.spring.busy.prize.bean.SignUpData
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

class SignUpPresenter: BaseSignUpPresenter() {
    fun submitSignUp(body: JsonRequestBody) {
        showLoading()
        RequestUtils.request(RequestUtils.api().submitAttendProduct(body), bindUntilDestroyView()).subscribe(object : BaseObserver<BaseBean>() {
            override fun showError(e: ApiException) {
                this@SignUpPresenter.showError(e)
            }

            override fun onNext(bean: BaseBean) {
                // The server message is shown whatever the outcome; only the success flag triggers
                // onSignUpSuccess.
                ToastUtils.show(bean.msg)
                if (bean.isSuccess) {
                    view?.onSignUpSuccess()
                }
                hideLoading()
            }
        })
    }

    fun loadSignUpData() {
        showLoading()
        RequestUtils.requestData(RequestUtils.api().getSignUpData(), bindUntilDestroyView()).subscribe(object : BaseObserver<SignUpData>() {
            override fun showError(e: ApiException){
                this@SignUpPresenter.showError(e)
            }

            override fun onNext(signUpData: SignUpData) {
                // Rows are pushed before the raw data, so the list is filled before showSignUpData
                // runs.
                view?.showItems(buildItemList(signUpData))
                view?.showSignUpData(signUpData)
                hideLoading()
            }
        })
    }

    /**
     * Per section adds a TitleEntry, then its options, then an optional TitleRemarkEntry and a
     * SpacerEntry. For example, section A with one selectable leaf and titleTip B yields
     * TitleEntry(A), the leaf, TitleRemarkEntry(B), SpacerEntry. A null or empty attend_product
     * gives an empty list.
     */
    private fun buildItemList(signUpData: SignUpData): List<MultiItemEntity> {
        val resultList: ArrayList<MultiItemEntity> = ArrayList()
        val attendProduct = signUpData.attend_product
        if (attendProduct.isNullOrEmpty()) {
            return resultList
        }
        attendProduct.forEach { signUpSec ->
            val (freeCount, freeTip, title, titleTip, needPay, remainNum, list) = signUpSec
            resultList.add(TitleEntry(title))
            list.forEach {infoSection ->
                val children = infoSection.children
                // Options without children are added directly; otherwise a SubTitleEntry precedes
                // the children, one level deep only.
                if (children.isNullOrEmpty()) {
                    // Only is_select equal to "1" adds the item itself as a selectable row;
                    // anything else, including null, becomes a ContentRemarkEntry with its title.
                    if (TextUtils.equals("1", infoSection.is_select)) {
                        resultList.add(infoSection)
                    } else {
                        resultList.add(ContentRemarkEntry(infoSection.title))
                    }
                } else {
                    resultList.add(SubTitleEntry(infoSection.title))
                    infoSection.children.forEach {childSection ->
                        if (TextUtils.equals("1", childSection.is_select)) {
                            resultList.add(childSection)
                        } else {
                            resultList.add(ContentRemarkEntry(childSection.title))
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(titleTip)) {
                resultList.add(TitleRemarkEntry(titleTip))
            }
            resultList.add(SpacerEntry())
        }
        return resultList
    }
}
