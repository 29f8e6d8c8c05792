/*
 * Drives the promotion help screen: it loads the help record detail for helpId, runs a per-second
 * countdown to an end time, and calls toHelp for helpId. startCountdown ticks on the main thread.
 * When the end time has already passed or the countdown reaches zero, it increments retryCount and
 * reloads the detail with a delay. Each detail that arrives first cancels the running timer
 * through countdownDisposable and then goes to the view. fetchResult submits the help, then
 * reloads the detail and shows the result.
 */
package com.fenronix.spring.busy.activity.promotion.help

import com.fenronix.library.http.ApiException
import com.fenronix.spring.api.bean.v3.PromotionDetailBean
import com.fenronix.spring.api.bean.v3.PromotionResultBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PromotionHelpPresenter(
    private val helpId: String,
) : PromotionHelpPresenterBase() {

    private var countdownDisposable: Disposable? = null
    /**
     * Incremented each time the countdown finds the end time reached, and never reset here.
     */
    private var retryCount = 0

    override fun startCountdown(endTimeMillis: Long) {
        // Seconds left are truncated, so 90,500 ms left gives 90. Less than one second gives 0,
        // which reloads the detail instead of starting a timer.
        val totalSeconds = (endTimeMillis - System.currentTimeMillis()) / 1000
        if (totalSeconds <= 0) {
            retryCount++
            loadDetail(true)
            return
        }
        // interval emits 0, 1, 2, … at one-second steps, starting at once. The values are mapped
        // to total minus tick and limited to total+1 items, so a total of 3 shows 3, 2, 1, 0 and
        // then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(CountdownMapper(totalSeconds))
            .take(totalSeconds + 1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<Any>())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that cancelTimer can stop this countdown when a new detail arrives.
                    countdownDisposable = d
                }

                override fun onNext(value: Any) {
                    val nextSecond = value as Long
                    // Splits the remaining seconds into days and zero-padded hours, minutes and
                    // seconds; 90061 gives 1 day, "01", "01", "01".
                    val day = nextSecond / 24 / 60 / 60
                    val hour = nextSecond / 60 / 60 % 24
                    val minute = nextSecond / 60 % 60
                    val second = nextSecond % 60
                    view?.updateCountdown(
                        day,
                        if (hour < 10) "0$hour" else hour.toString(),
                        if (minute < 10) "0$minute" else minute.toString(),
                        if (second < 10) "0$second" else second.toString()
                    )
                    // The last value emitted is 0, so this reload runs once per countdown.
                    if (nextSecond <= 0) {
                        retryCount++
                        loadDetail(true)
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * Disposes the running countdown, if any, and clears the reference, so a second call does
     * nothing.
     */
    private fun cancelTimer() {
        countdownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            countdownDisposable = null
        }
    }

    /**
     * With retryOnly, retryCount 1 waits 2000 ms, 2 waits 3000 ms and 3 waits 1000 ms. A plain
     * load is not delayed.
     */
    override fun loadDetail(retryOnly: Boolean) {
        showLoading()
        val api = RequestUtils.getPromotionService().getHelpRecordDetail(helpId)
        // 倒计时结束后重新加载时，按重试次数延迟 1~3 秒
        RequestUtils.applyDataTransformer(
            api.delay(
                if (retryOnly) ((retryCount % 3) + 1) * 1000L else 0,
                TimeUnit.MILLISECONDS
            ), bindUntilDestroyView()
        ).subscribe(object : BaseObserver<PromotionDetailBean>() {
            override fun showError(apiException: ApiException?) {
                this@PromotionHelpPresenter.showError(apiException)
            }

            override fun onNext(detail: PromotionDetailBean) {
                // Stops the previous countdown before the view renders the new detail.
                cancelTimer()
                view?.showDetail(detail)
                hideLoading()
            }
        })
    }

    override fun fetchResult() {
        showLoading()
        RequestUtils.applyDataTransformer(
            RequestUtils.getPromotionService().toHelp(helpId),
            bindUntilDestroyView()
        ).subscribe(object : BaseObserver<PromotionResultBean>() {
            override fun showError(apiException: ApiException?) {
                // Keeps BaseObserver's default error handling and also hides the loading
                // indicator.
                super.showError(apiException)
                hideLoading()
            }

            override fun onNext(result: PromotionResultBean) {
                // After the help succeeds, the detail is refreshed with no delay.
                loadDetail(false)
                view?.showResult(result)
                hideLoading()
            }
        })
    }
}
