/*
 * Loads one group order by id and shows its leader, its open slots and a countdown to its end, or
 * an expired state. onRetry fetches the record and bindCollage fills the views. When time remains,
 * bindCollage starts a countdown that ticks every 100 ms into onTick. The live subscription sits
 * in timerDisposable, which disposeTimer clears before each new countdown and again when the view
 * is destroyed. While time remains the action button opens order confirmation; once expired, it
 * closes the dialog.
 */
package com.fenronix.spring.busy.activity.promotion.collage

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.CollageBean
import com.fenronix.spring.api.bean.v3.PromotionBean
import com.fenronix.spring.base.BaseDialogFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BasePresenterDialogFragment
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.qmuiteam.qmui.kotlin.onClick

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_collage.*

@SuppressLint("SetTextI18n")
class CollageDialog() : BasePresenterDialogFragment<BasePresenter<*>>() {

    // Throws if the arguments lack an id, so the dialog has to be built through the id constructor
    // or show().
    private val id get() = requireArguments().getString("id")!!

    constructor(id: String) : this() {
        arguments = bundleOf("id" to id)
    }

    // Holds the countdown subscription so that disposeTimer can stop it; it is null after
    // disposeTimer runs.
    private var timerDisposable: Disposable? = null

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        dialog.window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.PopDialogAnim)

            val width = windowManager.defaultDisplay.width - DensityUtils.dp2px(60f).toInt()

            dialog.setLayoutParams(ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            //允许点击消失
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun lazyLoadData() {
        onRetry()
    }

    @SuppressLint("CheckResult")
    private fun startCountdown(time: Long) {
        // Emits tick numbers 0, 1, 2 and so on every 100 ms, starting at once. The mapper turns
        // each tick into ticks remaining, and take stops after time + 1 items. So a time of 30
        // yields 30, 29 … 0, and the last value reaches the expired branch of onTick.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
            .map(CountdownMapper(time))
            .take(time + 1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(t: Long) {
                    onTick(t)
                }

                // Errors are swallowed; the display simply stops updating.
                override fun onError(e: Throwable) {
                    //NOP
                }
            })
    }

    // remaining counts tenths of a second, so every unit below carries an extra factor of 10, and
    // a day is 864,000 tenths. For 37,234 there is no day and the hour is 1. The 1,234 left gives
    // minute 2, and the 34 left gives second 3 and tenth 4, shown as 01:02:03.4.
    private fun onTick(remaining: Long) {
        if (remaining <= 0) {
            showExpired()
            return
        }
        val spanString = SpannableStringBuilder()
        var hms = remaining

        //拼接日
        val day = hms / 24 / 3600 / 10
        // Days appear only when non-zero and are not padded; hours, minutes and seconds always
        // show two digits.
        if (day > 0) {
            spanString.append("${day}天")
            hms -= day * 10 * 3600 * 24
        }

        //拼接小时
        val hour = hms / 3600 / 10
        if (hour < 10) spanString.append("0")
        spanString.append("${hour}:")
        hms -= hour * 10 * 3600

        //拼接分钟
        val minute = hms / 60 / 10
        if (minute < 10) spanString.append("0")
        spanString.append("${minute}:")
        hms -= minute * 10 * 60

        //拼接秒
        val second = hms / 10
        if (second < 10) spanString.append("0")
        spanString.append("$second.")
        hms -= second * 10

        //拼接毫秒
        spanString.append("${hms}后结束")
        countDownView.setText(spanString)
    }

    // Used both when the server already reports no time left and when the countdown reaches zero.
    // It rewrites the slot text as a 15dp orange label, blanks the countdown and points the button
    // at dismiss.
    private fun showExpired() {
        val expiredText = SpannableString("已经结束了")
        expiredText.setSpan(AbsoluteSizeSpan(15, true), 0, expiredText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        expiredText.setSpan(ForegroundColorSpan(Color.parseColor("#FF823A")), 0, expiredText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        text2View.text = expiredText

        countDownView.text = ""
        handleView.text = "关闭"
        handleView.onClick { dismiss() }
    }

    //成功的请求到数据时
    private fun bindCollage(collage: CollageBean): Unit = collage.run {
        //describe
        text1View.setText("参与${nick_name}的拼单")
        //avatar
        ImageLoader.load(context, leaderPhotoView, photo)

        // Dividing by 100 turns the stamp into 100 ms ticks to match the interval; any value under
        // 100 becomes 0 and is shown as expired.
        val countDownStamp = collage.countDownStamp / 100
        if (countDownStamp <= 0) {
            //有失效的数据
            showExpired()
        } else {
            val remainText = SpannableString("仅剩${collage.diff_num}个名额，")
            //此处添加了颜色
            remainText.setSpan(ForegroundColorSpan(Color.parseColor("#FF823A")), 2, remainText.length - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text2View.text = remainText
            // Clears any countdown from an earlier load so that two timers never write to the same
            // view.
            disposeTimer()
            startCountdown(countDownStamp)

            handleView.onClick {
                // Orders one unit of this spec, passing a PromotionBean that carries the promotion
                // id and this group's collage_id.
                ActivityConfirmOrderActivity.launch(
                        context,
                        sku_id,
                        skuType,
                        GsonUtils.toJson(listOf(SelectSkuEntry(specs_id, 1))),
                        //传活动id
                        PromotionBean("2", promotion_id, collage.collage_id)
                )
                //close dialog
                dismiss()
            }
        }
    }

    private class CountdownMapper(private val total: Long) : Function<Long, Long> {
        /**
         * t is the tick index, so the result falls from total to 0.
         */
        override fun apply(t: Long) = total - t
    }

    private fun disposeTimer() {
        timerDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        timerDisposable = null
    }

    // Fetches the group for id, tied to the view's life. On success it binds the data and then
    // hides the loading view; on failure it goes through the base error handling and then hides
    // it.
    override fun onRetry() {
        showLoading()
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionService().getCollageLayer(id), bindUntilDestroyView()).subscribe(object : BaseObserver<CollageBean>() {
            override fun showError(e: ApiException) {
                super.showError(e)
                this@CollageDialog.hideLoading()
            }

            override fun onNext(collage: CollageBean) {
                this@CollageDialog.bindCollage(collage)
                this@CollageDialog.hideLoading()
            }
        })
    }

    override fun onDestroyView() {
        // Stops the countdown before the views go away, so no tick reaches a destroyed view.
        disposeTimer()
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_collage
    }

    override fun createPresenter() = null

    companion object {
        @JvmStatic
        fun show(id: String, manager: FragmentManager) {
            val fragment = CollageDialog(id)
            fragment.show(manager, "CollageDialog")
        }
    }
}
