/*
 * Activity base adding swipe-from-left-edge to close plus slide transitions. onPreInit makes the
 * window background transparent and creates a SwipeBackLayout, and onPostCreate attaches it to the
 * left edge with a 30dp hit zone. Both steps are skipped on API 26 and 27, where
 * isSwipeBackEnabled is false. showError first offers the error to RefundTipDialog, whose callback
 * finishes the activity, before falling back to the status view or a toast.
 */
package com.fenronix.spring.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.SwipeBackLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

public abstract class BaseSwipeBackActivity<P extends BasePresenter> extends BaseActivity<P>{

    private SwipeBackLayout swipeBackLayout;

    /**
     * True only when the SDK is 26 (O) or 27 (O_MR1).
     */
    private boolean isOrientationBugSdk() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
    }

    /**
     * Consulted by onPreInit, onPostCreate, finish and onBackPressed, so an override must give the
     * same answer throughout; otherwise onPostCreate can reach a swipeBackLayout that was never
     * created.
     */
    public boolean isSwipeBackEnabled() {
        return !isOrientationBugSdk();
    }

    @Override
    public void showError(final ApiException error) {
        LoadingDialog.dismissCurrent();
        if(isStatusViewEnabled()){
            // When the refund dialog takes the error, the first child of the content frame is
            // hidden and nothing else is shown.
            if (RefundTipDialog.showRefundErrorDialog(this, new SwipeBackCallback(this), error)) {
                ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.GONE);
                return;
            }
            // Without a status view, control falls through to the toast below.
            if(multipleStatusView!=null) {
                if (NetworkUtils.isConnected(this)) {
                    String msg = error != null ? error.getMsg() : null;
                    multipleStatusView.showError(msg);
                } else {
                    multipleStatusView.showNoNetwork();
                }
                return;
            }
        }else if(multipleStatusView!=null){
            multipleStatusView.showContent();
        }
        // Reached when the status view is disabled or absent, or when the dialog declined; a null
        // error shows nothing here.
        if (error != null) {
            ToastUtils.show(error.getMsg());
        }
    }

    @Override
    protected final void onPreInit() {
        super.onPreInit();
        if (isSwipeBackEnabled()) {
            // Color 0 is fully transparent, so the screen beneath can show through while this one
            // is dragged away.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            swipeBackLayout = new SwipeBackLayout(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isSwipeBackEnabled()) {
            // Set after super.finish() so this exit slides the screen out to the right.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Target of SwipeBackCallback; needFinish is ignored and the activity always finishes.
     */
    public void onSwipeBackRequested(Boolean needFinish) {
        finish();
    }

    public void setSwipeEnabled(boolean enabled) {
        if (null != swipeBackLayout) {
            swipeBackLayout.setEnableScroll(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSwipeBackEnabled()) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate to give this screen its slide-in-from-right entry.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBackEnabled()) {
            swipeBackLayout.attachToActivity(this, ViewDragHelper.EDGE_LEFT);
            // Converts 30dp to pixels; for example, at density 3.0 the edge zone is 90px.
            swipeBackLayout.setEdgeSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        }
    }
}
