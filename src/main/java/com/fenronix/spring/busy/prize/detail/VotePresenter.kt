/*
 * Drives a vote-detail screen for one prize and member pair: submitVote sends a vote, and
 * loadDetail fetches the detail and hands it to the view. Both show loading first and tie their
 * request to the view's lifetime through bindUntilDestroyView. A successful vote posts an
 * EmptyMarker on the default EventBus and then reloads the detail, so the loading indicator stays
 * up until that second request finishes.
 */
package com.fenronix.spring.busy.prize.detail

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.api.bean.ResultBean
import com.fenronix.spring.busy.prize.bean.VoteDetailBean
import com.fenronix.spring.model.EmptyMarker
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.HttpManager

class VotePresenter(private val prizeId: String, private val memberId: String) : VoteDetailBasePresenter() {

    fun submitVote(showAnimation: Boolean, hotelId: String) {
        showLoading()
        HttpManager
                .applyDataTransformer(HttpManager.getPrizeService().voteContestant(memberId, prizeId), bindUntilDestroyView())
                .subscribe(object : BaseObserver<ResultBean>() {

                    override fun onNext(t: ResultBean) {
                        if (t.code == 200) {
                            if (showAnimation) {
                                view?.showPlusOneAnimation()
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(EmptyMarker())
                            loadDetail()
                            return
                        } else if(t.code != 15002 && t.code != 15008) {
                            ToastUtils.show(t.message)
                            hideLoading()
                            return
                        }
                        // 15002、15008 时弹对话框，其余只提示错误信息
                        var sb: SpannableStringBuilder
                        if(t.code == 15002) {
                            sb = SpannableStringBuilder("亲！明天再投吧！！\n")
                            // Spans are set over the heading alone before the message is appended;
                            // with SPAN_INCLUSIVE_EXCLUSIVE, text added at the end is excluded, so
                            // for a 10-character heading the black 16dp style covers 0..10 and the
                            // appended message keeps default styling.
                            sb.setSpan(ForegroundColorSpan(Color.BLACK), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.setSpan(AbsoluteSizeSpan(16, true), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.append(t.message)
                        } else {
                            // For 15008 the heading and body come from fakeTitle and fakeMsg
                            // instead of the fixed heading and server message, styled the same
                            // way.
                            sb = SpannableStringBuilder(t.fakeTitle + "\n")
                            sb.setSpan(ForegroundColorSpan(Color.BLACK), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.setSpan(AbsoluteSizeSpan(16, true), 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.append(t.fakeMsg)
                        }
                        view?.showDialog(sb, hotelId)
                        hideLoading()
                        return
                    }
                })
    }

    fun loadDetail() {
        showLoading()
        HttpManager
                .applyDataTransformer(HttpManager.getPrizeService().getVoteDetail(prizeId, memberId), bindUntilDestroyView())
                .subscribe(object : BaseObserver<VoteDetailBean>() {

                    // Errors on the detail request are forwarded to the presenter's own showError.
                    override fun showError(e: ApiException?) {
                        this@VotePresenter.showError(e)
                    }

                    override fun onNext(t: VoteDetailBean) {
                        view?.showDetail(t)
                        hideLoading()
                    }
                })
    }

}
