/*
 * Sends vote requests and loads the vote home page, reporting progress and results to the attached
 * view. Each request goes through HttpManager.applyDataTransformer with bindUntilDestroyView, and
 * getView() is null-checked on every call.
 */
package com.fenronix.spring.busy.prize.vote

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.api.bean.ResultBean
import com.fenronix.spring.busy.prize.bean.VoteBean
import com.fenronix.spring.busy.prize.bean.VoteHomeData
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager
import io.reactivex.Observable
import okhttp3.RequestBody

class VotePresenter : VoteBasePresenter() {

    override
    /**
     * Supplies the vote-list request built from the given body.
     */
    fun createRequest(body: RequestBody): Observable<out Any> = HttpManager.getPrizeService().getVoteList(body)

    /**
     * Votes with the given classifyId for voteBean.id. Code 200 reloads through
     * reloadKeepingCount(false), codes 15002 and 15008 open a styled tip dialog, and any other
     * code shows t.message as a toast.
     */
    fun vote(classifyId : String , voteBean: VoteBean) {
        getView()?.showLoading()
        HttpManager.applyDataTransformer(HttpManager.getPrizeService().voteContestant(classifyId ,voteBean.id),
                bindUntilDestroyView()).subscribe(object : BaseObserver<ResultBean>() {
                    override fun onNext(t: ResultBean) {
                        getView()?.hideLoading()
                        when (t.code) {
                            200 -> reloadKeepingCount(false)
                            15002, 15008 -> {
                                val tip = SpannableStringBuilder()
                                // An empty pid for people entries, otherwise the hotel_id; for
                                // example, a non-people bean with hotel_id "7" passes "7" to
                                // showTipDialog.
                                val pid = if (voteBean.isPeople) "" else voteBean.hotel_id
                                if (t.code == 15002) {
                                    tip.append("亲！明天再投吧！！\n")
                                    // The spans cover only the heading line appended so far. With
                                    // an exclusive end, the message appended afterwards keeps the
                                    // default colour and size.
                                    tip.setSpan(ForegroundColorSpan(Color.BLACK), 0, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    tip.setSpan(AbsoluteSizeSpan(16, true), 0, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    tip.append(t.message)
                                } else {
                                    tip.append(t.fakeTitle + "\n")
                                    tip.setSpan(ForegroundColorSpan(Color.BLACK), 0, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    tip.setSpan(AbsoluteSizeSpan(16, true), 0, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    tip.append(t.fakeMsg)
                                }
                                getView()?.showTipDialog(tip, pid)
                            }
                            else -> ToastUtils.show(t.message)
                        }
                    }
                })
    }

    fun loadVoteHome() {
        getView()?.showLoading()
        // An error goes to the view's showError. On success, the home data is shown before the
        // loading indicator is hidden.
        HttpManager.applyDataTransformer(HttpManager.getPrizeService().getVoteHomeData(), bindUntilDestroyView()).subscribe(object : BaseObserver<VoteHomeData>() {
            override fun showError(e: ApiException?) {
                getView()?.showError(e)
            }

            override fun onNext(t: VoteHomeData) {
                getView()?.showHomeData(t)
                getView()?.hideLoading()
            }

        })
    }
}
