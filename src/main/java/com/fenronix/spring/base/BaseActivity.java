/*
 * Base activity that binds views with ButterKnife, creates and attaches a presenter, and publishes
 * lifecycle events for RxLifecycle. onCreate runs in a fixed order: bind views, add title padding
 * if needed, call onPreInit, attach the presenter, set up the back button and retry listener, then
 * call initView. Loading and error states go to multipleStatusView when the layout has one.
 * Otherwise they fall back to LoadingDialog and toasts. isStatusViewEnabled decides between them:
 * it is true when the content root is missing or not visible.
 */
package com.fenronix.spring.base;

import com.fenronix.spring.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronix.library.base.BActivity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.busy.log.BusEventBus;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.log.LogTypeHelper;
import com.fenronix.spring.busy.log.Loggable;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity<P extends BasePresenter> extends BActivity implements BaseView, Loggable {

    @BindView(R.id.top_root)
    protected View mTitleRootView;
    @BindView(R.id.main_content)
    protected View mContentRootView;
    @BindView(R.id.btn_title_back)
    protected View mTitleBackView;
    @BindView(R.id.title_name_view)
    protected TextView mTitleNameView;
    @BindView(R.id.multiple_status_view)
    protected MultipleStatusView multipleStatusView;
    /**
     * Uses the runtime subclass name, not BaseActivity.
     */
    public final String logTag = getClass().getSimpleName();
    protected P presenter;
    /**
     * Receives CREATE, START, STOP and DESTROY. Transformers from bindUntilEvent end their streams
     * when the chosen event is emitted.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();


    /**
     * Does nothing for a null intent. setFlags replaces any flags already on the intent. NEW_TASK
     * is added for non-Activity contexts, which Android requires when starting an activity from
     * them.
     */
    public static void startActivityClearTop(Context context, Intent intent, Class activity) {
        if (intent != null) {
            intent.setClass(context, activity);
            int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            if (!(context instanceof Activity)) {
                flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            intent.setFlags(flag);
            context.startActivity(intent);
        }
    }

    /**
     * Sets SINGLE_TOP, plus NEW_TASK for a non-Activity context, and replaces the intent's
     * existing flags.
     */
    public static void startActivityClearTask(Context context, Intent intent, Class activity) {
        if (intent != null) {
            intent.setClass(context, activity);
            int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            if (!(context instanceof Activity)) {
                flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            intent.setFlags(flag);
            context.startActivity(intent);
        }

    }

    public static void startNewTask(Context context, Class activity) {
        startActivityClearTask(context, new Intent(context, activity), activity);
    }

    @Override
    public boolean needTitlePadding() {
        return isTransparentStatusBar();
    }

    @Override
    public void showLoading() {
        if (this.multipleStatusView != null) {
            // The argument is true exactly when the content root exists and is VISIBLE.
            this.multipleStatusView.showLoading(!this. isStatusViewEnabled());
        } else {
            LoadingDialog.showBlocking(this);
        }
    }

    public void bindRecyclerView(RecyclerView list) {
        if (multipleStatusView != null) {
            multipleStatusView.bindRecyclerView(list);
        }
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void showError(ApiException e) {
        // Dismisses any blocking dialog first, whichever branch follows.
        LoadingDialog.dismissCurrent();
        if (this.isStatusViewEnabled()) {
            // When the refund dialog handles the error, all status views are hidden and no toast
            // is shown. If it does not, a present status view shows the message when connected or
            // the no-network state when offline. Only a disabled or absent status view falls
            // through to the toast.
            if (RefundTipDialog.showRefundErrorDialog(this, new BaseActivityCallback(this), e)) {
                if (multipleStatusView != null) {
                    multipleStatusView.hideAll();
                }
                return;
            }
            if (multipleStatusView != null) {
                if (NetworkUtils.isConnected(this)) {
                    multipleStatusView.showError(e != null ? e.getMsg() : null);
                } else {
                    multipleStatusView.showNoNetwork();
                }
                return;
            }
        } else if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }

        if (e != null) ToastUtils.show(e.getMsg());
    }

    protected abstract void onCountDownFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted after super.onCreate.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Binding must come before setupTitlePadding and the back and retry setup, since they read
        // the bound fields.
        ButterKnife.bind(this);

        if (needTitlePadding()) {
            setupTitlePadding();
        }
        onPreInit();
        presenter = createPresenter();
        // createPresenter may return null; attach and detach are then skipped.
        if (presenter != null)
            presenter.attachView(this);

        if (mTitleBackView != null) {
            mTitleBackView.setOnClickListener(v -> finish());
        }

        setRetryListener();

        initView();
    }

    @Override
    protected void onDestroy() {
        // Resources are released before DESTROY is emitted and before the presenter detaches.
        releaseResources();
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        // STOP is emitted before super.onStop, so streams bound with bindToLifecycle end before
        // the activity stops.
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    protected void onPreInit() {
    }

    protected abstract P createPresenter();

    protected abstract void initView();

    protected void setupTitlePadding() {
        if (mTitleRootView != null) {
            StatusBarUtils.setTitlePadding(mTitleRootView);
        }
    }

    public void onFinishEvent(Boolean event) {
        this.finish();
    }

    public void releaseResources() {
        LoginManager.instance.clearPendingCallback();
    }

    public void postEvent(BusyEvent event) {
        // Stamps the event with this screen's log type before sending it to the bus.
        event.setType(getLogType());
        BusEventBus.obtain().log(event);
    }

    @Override
    public String getLogType() {
        return LogTypeHelper.resolveLogType(this);
    }

    public void setEmptyImage(int resId) {
        if (multipleStatusView != null) {
            multipleStatusView.setEmptyImageRes(resId);
        }
    }

    public void setRetryListener() {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(view -> {
                // Retry runs onCountDownFinished only when the network check passes.
                if (AppUtils.checkNetwork(BaseActivity.this)) {
                    onCountDownFinished();
                }
            });
        }

    }

    @Override
    public   <T> LifecycleTransformer<T> bindUntilDestroyView() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public   <T> LifecycleTransformer<T> bindToLifecycle() {
        // Unlike bindUntilDestroyView, this ends streams at STOP, not DESTROY.
        return bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    public boolean isStatusViewEnabled() {
        // For example, a GONE or INVISIBLE content root gives true, and a VISIBLE one gives false.
        return mContentRootView == null ? true : (mContentRootView.getVisibility() == View.VISIBLE ? false : true);
    }

    @Override
    public void hideLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        } else {
            LoadingDialog.dismissCurrent();
        }
    }
}
