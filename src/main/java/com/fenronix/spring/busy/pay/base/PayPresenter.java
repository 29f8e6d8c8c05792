/*
 * Runs the payment flow for one order: it loads page data, ticks a countdown each second, asks the
 * server to create an Alipay, WeChat or balance payment, then polls the server for the result.
 * Each successful create stores the order id in the shared preference out_trade_no. queryPayResult
 * runs only while that value is set, so clearing it on failure or cancel stops later queries.
 * Polling repeats every two seconds through payHandler until a result succeeds or is intercepted.
 * The constructor's order_id and sku_type extras form the body of both the pay and query requests.
 */
package com.fenronix.spring.busy.pay.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.http.converter.ResultException;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.PayResult;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.WaitingDialog;
import com.fenronix.spring.wxapi.UnifiedOrder;
import com.fenronix.spring.wxapi.WXPayResultHelper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PayPresenter<T extends BasePayPageBean, V extends PayView<T>> extends BasePayPresenter<T, V> {
    /**
     * Subscription of the current result query. It is replaced on each query so cancelPayQuery can
     * stop the one in flight.
     */
    private Disposable queryDisposable;
    /**
     * Kept so a new countdown disposes of the old one and two never tick together.
     */
    private Disposable countDownDisposable;
    private String orderId;
    private String payType = "1"; //订单支付方式 2微信 1支付宝
    private int skuType;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                LogUtils.debug(simpleName, "PayPresenter resultInfo " + resultInfo + "\nstatus: " + resultStatus);
                // Only status "9000" leads to a server query. Every other status shows a toast,
                // clears out_trade_no and re-enables the button, so no query follows.
                if (TextUtils.equals(resultStatus, "9000")) {
                    queryPayResult();
                } else {
                    // 判断resultStatus 为非"9000"
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.show("取消支付");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.show("支付结果确认中...");
                    } else {
                        // 其他值就可以判断为支付失败
                        ToastUtils.show("支付失败");
                    }
                    SpUtils.putString("out_trade_no", "");
                    getView().setPayButtonEnabled(true);
                }
            }
        }
    };
    /**
     * Given to the waiting dialog. When invoked it re-enables the pay button, checking first that
     * a view is still attached.
     */
    private View.OnClickListener clickListener = view -> {
        PayView payView = getView();
        if (payView != null) {
            payView.setPayButtonEnabled(true);
        }
    };

    public PayPresenter(String orderId, int skuType) {
        this.orderId = orderId;
        this.skuType = skuType;
        // These extras make up the request body in buildPayRequest and buildQueryRequest.
        putExtra("order_id", orderId);
        putExtra("sku_type", skuType);
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, so 125 gives "02:05". Minutes are not
     * capped, so 6000 gives "100:00".
     */
    private String formatCountDown(int countdown) {
        int minutes = countdown / 60;
        int seconds = countdown % 60;
        StringBuffer format = new StringBuffer();
        if (minutes < 10) {
            format.append(0);
        }
        format.append(minutes);
        format.append(":");
        if (seconds < 10) {
            format.append(0);
        }
        format.append(seconds);
        return format.toString();
    }

    /**
     * Balance needs no client SDK step. Once the server accepts the request, the order id is
     * stored and the result query starts at once.
     */
    protected void payByBalance() {
        LoadingDialog.showBlocking((Activity) getView());
        Observable<BaseData<UnifiedOrder>> observable = buildPayRequest(3);
        RequestUtils.applyDataTransformer(observable, bindUntilDestroyView()).subscribe(new BaseObserver<UnifiedOrder>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                getView().setPayButtonEnabled(true);
                LoadingDialog.dismissCurrent();
                // Error code 10008 ends the payment through onPayFailed. Other errors only
                // re-enable the button and close the loading dialog.
                if (isLoginExpired(e.getCode())) {
                    getView().onPayFailed();
                }
            }

            @Override
            public void onNext(UnifiedOrder order) {
                SpUtils.putString("out_trade_no", orderId);
                LoadingDialog.dismissCurrent();
                queryPayResult();
            }
        });
    }

    /**
     * The interval emits 0, 1, 2 and so on, mapped to countdown minus the tick, and take(countdown
     * + 1) stops after 0. So countdown 3 shows 00:03, 00:02, 00:01 and 00:00, and calls
     * onCountDownEnd at the last tick.
     */
    void startCountDown(int countdown) {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        // Ticks are produced on the io scheduler and delivered on the main thread for the text
        // view. bindToLifecycle ties the subscription to the lifecycle.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(tick -> countdown - tick.intValue())
                .take(countdown + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer t) {
                        LogUtils.debug(simpleName, "count down " + t);
                        getView().setCountDownText(formatCountDown(t));
                        if (t <= 0) {
                            //countDown Finished
                            getView().onCountDownEnd();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countDownDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * The server returns the fields of a WeChat PayReq, and the request is sent only when the
     * WeChat app is installed. The outcome then arrives through WXPayResultHelper's listener and
     * through the activity's onResume query.
     */
    protected void payByWeChat() {
        LoadingDialog.showBlocking((Activity) getView());
        Observable<BaseData<UnifiedOrder>> observable = buildPayRequest(2);
        RequestUtils.applyDataTransformer(observable, bindUntilDestroyView()).subscribe(new BaseObserver<UnifiedOrder>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                getView().setPayButtonEnabled(true);
                LoadingDialog.dismissCurrent();
                if (isLoginExpired(e.getCode())) {
                    getView().onPayFailed();
                }
            }

            // Only codes -1 and -2 are acted on. Both clear out_trade_no, so the onResume query is
            // skipped. Code 0 leaves out_trade_no set, so that query reports the outcome.
            public void onWxPayResult(BaseResp resp) {
                LogUtils.debug(tag, "WXPayResultHelper resp " + resp.errCode);
                int code = resp.errCode;// 0成功,-1错误,-2取消
                if (code == -1) {
                    //如果code错误,要提示支付失败,重置支付按钮
                    ToastUtils.show("支付失败");
                    cancelPayQuery();
                    SpUtils.putString("out_trade_no", "");
                    getView().setPayButtonEnabled(true);
                } else if (code == -2) {
                    ToastUtils.show("支付取消");
                    cancelPayQuery();
                    SpUtils.putString("out_trade_no", "");
                    getView().setPayButtonEnabled(true);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(UnifiedOrder unifiedOrder) {
                if (unifiedOrder != null) {
                    IWXAPI weChatApi = WXAPIFactory.createWXAPI((BaseActivity) getView(), unifiedOrder.appid);
                    if (weChatApi.isWXAppInstalled()) {
                        // out_trade_no is stored only after the install check, so a missing app
                        // leaves nothing for onResume to query.
                        SpUtils.putString("out_trade_no", orderId);
                        weChatApi.registerApp(unifiedOrder.appid);
                        PayReq req = new PayReq();
                        req.appId = unifiedOrder.appid;
                        req.partnerId = unifiedOrder.partnerid;
                        req.prepayId = unifiedOrder.prepayid;
                        req.packageValue = unifiedOrder.package_;
                        req.nonceStr = unifiedOrder.noncestr;
                        req.timeStamp = unifiedOrder.timestamp;
                        req.sign = unifiedOrder.sign;
                        weChatApi.sendReq(req);
                        // The listener is registered after sendReq and hands each response to
                        // onWxPayResult.
                        WXPayResultHelper.getInstance().setListener(resp -> onWxPayResult(resp));
                    } else {
                        ToastUtils.show("您还没有安装微信");
                        getView().setPayButtonEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Alipay's payV2 blocks until the user finishes in the Alipay screen. It therefore runs on a
     * new thread, and its result map returns to payHandler as message 1.
     */
    protected void payByAlipay() {
        LoadingDialog.showBlocking((Activity) getView());
        Observable<BaseData<UnifiedOrder>> observable = buildPayRequest(1);
        RequestUtils.applyDataTransformer(observable, bindUntilDestroyView()).subscribe(new BaseObserver<UnifiedOrder>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                getView().setPayButtonEnabled(true);
                LoadingDialog.dismissCurrent();
                if (isLoginExpired(e.getCode())) {
                    getView().onPayFailed();
                }
            }

            @Override
            public void onNext(UnifiedOrder order) {
                SpUtils.putString("out_trade_no", orderId);
                // The server's sign field carries the whole order string; escaped "&amp;" is
                // turned back into "&".
                String orderInfo = order.sign.replaceAll("&amp;", "&");
                Runnable payRunnable = () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(((BaseActivity) getView()));
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // The loading dialog closes right after the thread starts, while payV2 may still
                // be running.
                LoadingDialog.dismissCurrent();
            }
        });
    }

    /**
     * Disposing stops only the request in flight. A repeat already posted by scheduleQuery still
     * runs unless detachView clears payHandler.
     */
    public void cancelPayQuery() {
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
            queryDisposable = null;
        }
    }

    @Override
    public void detachView() {
        // Cancels the query and removes every pending Alipay message and scheduled repeat, so none
        // of them reach a detached view.
        cancelPayQuery();
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        super.detachView();
    }

    protected void queryPayResult() {
        // Any earlier query is dropped first, so at most one result request is active. An empty
        // out_trade_no means no payment was sent or it has already ended, and nothing is shown.
        cancelPayQuery();
        if (TextUtils.isEmpty(SpUtils.getString("out_trade_no"))) {
            return;
        }
        // The waiting dialog stays up across repeats. Its button re-enables the pay button through
        // clickListener.
        WaitingDialog.showWaiting((Activity) getView(), clickListener);
        Observable<BaseData<PayResultBean>> request = buildQueryRequest();
        RequestUtils.applyDataTransformer(request, bindUntilDestroyView()).subscribe(new BaseObserver<PayResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                queryDisposable = disposable;
            }

            @Override
            public boolean handleSessionError(ResultException e) {
                return false;
            }

            @Override
            protected void showError(ApiException e) {
                LogUtils.debug(tag, e.getMsg());
                // A request error is treated as "not known yet" and retried after two seconds
                // instead of being shown.
                scheduleQuery();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PayResultBean result) {
                result.setShowCategory(skuType);
                result.setOrderId(orderId);
                // When a subclass's interceptPayResult returns true, it takes over and polling
                // stops here.
                if (interceptPayResult(result)) {
                    return;
                }
                if (result.isSuccess()) {
                    ToastUtils.show("支付成功");
                    getView().showPaySuccess(result);
                } else {
                    // An unsuccessful result is not final. It is polled again in two seconds, for
                    // as long as out_trade_no stays set and the view is attached.
                    scheduleQuery();
                }
            }
        });
    }

    protected void loadData() {
        // showLoading is undone only in onNext. On error both the base and the presenter showError
        // run, and code 10008 ends the payment through onPayFailed.
        showLoading();
        Observable<BaseData<T>> request = buildDataRequest();
        RequestUtils.applyDataTransformer(request, bindUntilDestroyView()).subscribe(new BaseObserver<T>() {

            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                PayPresenter.this.showError(e);
                if (PayPresenter.this.isLoginExpired(e.getCode())) {
                    getView().onPayFailed();
                }
            }

            @Override
            public void onNext(T data) {
                PayPresenter.this.hideLoading();
                // onDataLoaded runs before showPayInfo so a subclass sees the data first.
                onDataLoaded(data);
                getView().showPayInfo(data);
            }
        });
    }

    public Observable<BaseData<UnifiedOrder>> buildPayRequest(int payChannel) {
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(getExtras());
        // pay_channel is 1, 2 or 3, as passed by payByAlipay, payByWeChat and payByBalance, and is
        // added on top of the extras.
        params.put("pay_channel", payChannel);
        JsonRequestBody body = new JsonRequestBody(params);
        return RequestUtils.getOrderApi().payOrder(body);
    }

    public Observable<BaseData<PayResultBean>> buildQueryRequest() {
        JsonRequestBody body = new JsonRequestBody(getExtras());
        return RequestUtils.getOrderApi().answerOrder(body);
    }

    protected void scheduleQuery() {
        // Posts on payHandler, so the repeat runs on that handler's thread after 2000 ms and
        // detachView can remove it.
        payHandler.postDelayed(this::queryPayResult, 2000);
    }

    public boolean isLoginExpired(int code) {
        return code == 10008;
    }
}
