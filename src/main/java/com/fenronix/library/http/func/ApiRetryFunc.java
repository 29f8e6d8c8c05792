package com.fenronix.library.http.func;

import com.fenronix.library.utils.LogUtils;

import f.a.l;
import f.a.q;
import f.a.z.n;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * Each error from the stream either schedules a delayed retry or, past the limit or for other
 * error types, is passed on as the original throwable.
 */
public class ApiRetryFunc implements n<l<? extends Throwable>, l<?>> {

    private final int maxRetry;
    private final int retryDelayMillis;
    /**
     * One counter serves every error of this instance, so delays grow linearly: with
     * retryDelayMillis 500, retries wait 500, 1000 and 1500 ms.
     */
    private int retryCount;

    public ApiRetryFunc(int maxRetry, int retryDelayMillis) {
        this.maxRetry = maxRetry;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public l<?> apply(l<? extends Throwable> l) {
        return l.flatMap(new n<Throwable, q<?>>() {
            @Override
            public q<?> apply(final Throwable throwable) {
                LogUtils.d("ApiRetryFunc","ApiRetryFunc ..."+throwable.toString()+" thread name "+Thread.currentThread().getName());
                //如果小于最大重试次数且为超时或连接异常
                if (++retryCount <= maxRetry && (throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectException)) {
                    //延迟重试
                    return l.timer(retryDelayMillis * retryCount, TimeUnit.MILLISECONDS);
                }
                // Errors that are not retried still reach the subscriber after a fixed 300 ms
                // pause.
                return l.timer(300, TimeUnit.MILLISECONDS).flatMap(new n<Long, q<?>>() {
                    @Override
                    public q<?> apply(Long aLong) {
                        return l.error(throwable);
                    }
                });
            }
        });
    }
}
