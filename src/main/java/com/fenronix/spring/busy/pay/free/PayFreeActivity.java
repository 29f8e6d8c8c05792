/*
 * Polls the pay API's getNoPayResult for an order given in the intent, with no layout of its own.
 * initView reads the order data and sends the first query; each failure schedules the same query
 * again after 2000 ms until one succeeds. Success opens PayResultActivity and finishes this
 * screen, and finishing always returns RESULT_OK with a true "data" extra to the activity that
 * started it.
 */
package com.fenronix.spring.busy.pay.free;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.converter.ResultException;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.UiHandlerHolder;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.pay.PayResultActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.disposables.Disposable;

public class PayFreeActivity extends BaseActivity {
    private String orderData;
    private Disposable disposable;
    // one instance so that the pending retry can be removed again
    private final Runnable retryTask = this::requestPayResult;

    /**
     * Started for a result, so the caller learns through its activity result when this screen
     * closes.
     */
    public static void start(FragmentActivity activity, String orderData, int type) {
        Intent intent = new Intent(activity, PayFreeActivity.class);
        intent.putExtra("data", orderData);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 222);
    }

    /**
     * Opens the result screen, then finishes through onBackPressed so the caller still gets the OK
     * result.
     */
    public void showPayResult(PayResultBean payResultBean) {
        PayResultActivity.startResult(this, payResultBean);
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        orderData = getIntent().getStringExtra("data");
        // Sends the first query at once, along the same path that a finished countdown takes.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        requestPayResult();
    }

    /**
     * Cancels a query still in flight and forgets it; does nothing when there is none or it is
     * already disposed.
     */
    public void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    protected void requestPayResult() {
        showLoading();
        // The older subscription is disposed before a new one starts, so a retry never runs
        // alongside an earlier query.
        disposeRequest();
        RequestUtils.applyDataTransformer(RequestUtils.getPayApi().getNoPayResult(orderData), bindUntilDestroyView())
                .subscribe(new BaseObserver<PayResultBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        LogUtils.debug(tag, e.getMsg());
                        // Errors are only logged; a new attempt follows 2000 ms later, with no
                        // limit on the number of attempts.
                        scheduleRetry();
                    }

                    @Override
                    public boolean handleSessionError(ResultException e) {
                        return false;
                    }

                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        ToastUtils.show("支付成功");
                        // The result is tagged with the order data string that came in the intent.
                        payResultBean.setOrderId(orderData);
                        showPayResult(payResultBean);
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next requestPayResult or disposeRequest can cancel this
                        // subscription.
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    protected void scheduleRetry() {
        UiHandlerHolder.getHandler().postDelayed(retryTask, 2000);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The pending retry is removed so that it cannot start a query after the screen is gone.
        UiHandlerHolder.getHandler().removeCallbacks(retryTask);
        super.onDestroy();
    }

}
