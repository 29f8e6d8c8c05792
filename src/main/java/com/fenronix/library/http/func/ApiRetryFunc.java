/*
 * Retry policy for RxJava retryWhen. Each upstream error maps either to a timer, whose tick
 * triggers a resubscription, or to a delayed error that ends the stream. Only socket timeouts and
 * connection failures are retried, and the delay grows with each attempt.
 */
package com.fenronix.library.http.func;

import com.fenronix.library.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class ApiRetryFunc implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetry;
    private final int retryDelayMillis;
    /**
     * Counts every error this instance has handled, whether it was retried or not.
     */
    private int retryCount;

    public ApiRetryFunc(int maxRetry, int retryDelayMillis) {
        this.maxRetry = maxRetry;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) {
                LogUtils.debug("ApiRetryFunc","ApiRetryFunc ..."+throwable.toString()+" thread name "+Thread.currentThread().getName());
                //如果小于最大重试次数且为超时或连接异常
                if (++retryCount <= maxRetry && (throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectException)) {
                    //延迟重试
                    return Observable.timer(retryDelayMillis * retryCount, TimeUnit.MILLISECONDS);
                }
                // When it gives up, it still waits 300 ms and then emits the original throwable,
                // which ends the retried chain with that error.
                return Observable.timer(300, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Long aLong) {
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
