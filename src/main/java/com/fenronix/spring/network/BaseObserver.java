/*
 * Converts each failure of an RxJava request stream into an ApiException with a code and a
 * user-facing tip, then logs it and passes it to showError, which shows a toast by default.
 * onSubscribe keeps the Disposable so dispose can cancel the stream later. onComplete and onError
 * both close the current loading dialog. Result errors with the listed codes also open the splash
 * screen with login, throttled by a static timestamp that all instances share. onError is final,
 * so subclasses change behaviour through showError and handleSessionError.
 */
package com.fenronix.spring.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.converter.ResultException;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.busy.common.SplashActivity;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * Shared by every observer and starting at 0, so the first session error in a process always
     * opens the splash.
     */
    public static long lastSplashTime;
    public final String tag = getClass().getSimpleName();
    private Disposable disposable;

    private void openSplashIfNeeded() {
        long now = System.currentTimeMillis();
        // Throttle example: launches at 1000 and 2500 ms are 1500 apart, which is not over 2000,
        // so the second is skipped and lastSplashTime stays 1000.
        if (now - lastSplashTime > 2000) {
            lastSplashTime = now;
            SplashActivity.startWithLogin(BApplication.getInstance());
        }
    }

    /**
     * 处理session失效
     *
     * @param e 异常
     * @return 是否拦截
     */
    public boolean handleSessionError(ResultException e) {
        // True means the code was handled, but onError calls this and ignores the result, so the
        // error is still logged and shown.
        int code = e.getErrCode();
        switch (code) {
            case 10002:
            case 10003:
            case 10007:
            case 10010:
            case 10210:
                openSplashIfNeeded();
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing before onSubscribe has run or after the stream is already disposed.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The implementation hook to show some type of error
     *
     * @param e the error
     */
    protected void showError(ApiException e) {
        ToastUtils.show(e.getMsg());
    }

    @Override
    public void onComplete() {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public final void onError(Throwable t) {
        // Example: t caused by A, caused by B, leaves root as A, so A, not B, chooses the branch
        // below.
        Throwable tr = t, root = t;
        // root ends as the innermost throwable that still has a cause, or t itself
        while (tr.getCause() != null) {
            root = tr;
            tr = tr.getCause();
        }
        String errorTip = "出错了,请稍后再试";
        ApiException apiError;
        if (root instanceof SocketTimeoutException) {
            // Timeouts get code 404 and keep the default tip.
            apiError = new ApiException(root, 404);
        } else if (root instanceof HttpException) {
            apiError = new ApiException(root, ((HttpException) root).code());
            // Only 504 changes the tip; every other HTTP code keeps the default one.
            if (((HttpException) root).code() == 504) {
                errorTip = "请检查网络状况";
            }
        } else if (root instanceof ResultException) {
            apiError = new ApiException(root, ((ResultException) root).getErrCode());
            errorTip = root.getMessage();
            handleSessionError((ResultException) root);
        } else if (root instanceof JsonParseException || root instanceof JSONException || root instanceof ParseException) {
            apiError = new ApiException(root, ApiException.PARSE_ERROR);
        } else {
            apiError = new ApiException(root, ApiException.UNKNOWN);
            // Unknown errors use the ApiException's own string as the tip.
            errorTip = apiError.toString();
        }

        apiError.setMsg(errorTip);
        LogUtils.error(tag, String.format("%s(code=%s)", apiError.getMessage(), String.valueOf(apiError.getCode())));
        showError(apiError);
        LoadingDialog.dismissCurrent();
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }
}
