package com.fenronix.library.http.thread;

import com.fenronix.library.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the answer's status through LogUtils, as much as the level asks.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        /** Nothing is logged. */
        NONE,
        /** The request line and the answer's code and time. */
        BASIC
    }

    private final Level level;

    public HttpLoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        LogUtils.debug("http", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.debug("http", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
