/*
 * Runs a once-per-second countdown for one order and pushes each remaining time to the view as
 * two-digit minute and second strings. Only one countdown runs at a time: startCountdown disposes
 * any live subscription, and the new one records its Disposable in onSubscribe. Ticks are bound to
 * the presenter lifecycle, and a tick of zero makes the subclass reload the detail. A payability
 * check and a cycling retry delay are also offered to subclasses.
 */
package com.fenronix.spring.busy.order.detail;

import android.text.TextUtils;

import com.fenronix.library.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class CountdownPresenter extends OrderDetailPresenter {

    protected String orderId;

    private int tickCount;
    private Disposable countdownDisposable;

    public CountdownPresenter(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Left-pads values below 10 with one zero, e.g. 7 gives "07" while 12 stays "12".
     */
    private String twoDigits(int i) {
        StringBuffer sb = new StringBuffer();
        if (i < 10) {
            sb.append("0");
        }
        sb.append(i);
        return sb.toString();
    }

    public void startCountdown(int second) {
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // interval emits 0, 1, 2 at once and then each second; mapping to second minus that count
        // and taking second + 1 items counts down inclusively, e.g. second = 3 emits 3, 2, 1, 0
        // and completes. Work runs on io and results arrive on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> second - aLong.intValue()).take(second + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtils.debug(simpleName, "count down " + integer);
                        // This local second shadows the method parameter; e.g. 125 gives minute 2
                        // and second 5, shown as "02" and "05".
                        int minute = integer / 60;
                        int second = integer % 60;
                        getView().showCountdown(twoDigits(minute), twoDigits(second));
                        // Only a countdown that reaches 0 reloads the detail. One disposed by a
                        // restart never gets here.
                        if (integer <= 0) {
                            loadDetail(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }
                });
    }


    /**
     * True when status is 1, -2 or -1, or when payedAt is null or empty; any single condition is
     * enough.
     */
    protected boolean isPayable(int status, String payedAt) {
        return 1 == status || -2 == status || -1 == status || TextUtils.isEmpty(payedAt);
    }


    // Cycles the delay through 1s, 2s, 3s and 4s.
    protected int nextRetryDelay() {
        // tickCount starts at 0, so the first call gives 1000; after a call that gives 4000, the
        // next call resets the counter and gives 1000 again.
        if (tickCount > 3) {
            tickCount = 0;
        }
        tickCount++;
        return tickCount * 1000;
    }

}
