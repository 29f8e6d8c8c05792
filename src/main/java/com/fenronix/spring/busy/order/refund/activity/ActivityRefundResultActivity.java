/*
 * Shows the progress of one refund as a list. `launch` stores the order id under "data" and the
 * refund id under "tag_id", and `onCountDownFinished` reads both back to request the progress list
 * from the exhibitors API. `initView` sets the title and then calls `onCountDownFinished` for the
 * first load. On success `showRefundProgress` hands the list to a new `RefundProgressAdapter`
 * before loading is hidden. Errors go to the activity's own `showError`.
 */
package com.fenronix.spring.busy.order.refund.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenronix.spring.R;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.List;

public class ActivityRefundResultActivity extends BaseSwipeBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Each call makes a new layout manager and adapter, so a second successful load replaces the
     * list instead of appending to it.
     */
    private void showRefundProgress(List<RefundProgress> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RefundProgressAdapter progressAdapter = new RefundProgressAdapter(list);
        recyclerView.setAdapter(progressAdapter);
        bindRecyclerView(recyclerView);
    }

    /**
     * The extra keys "data" and "tag_id" must match the ones read in `onCountDownFinished`, or
     * both ids arrive as null.
     */
    public static void launch(Context context, String orderId, String refundId) {
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        intent.putExtra("tag_id", refundId);
        BaseActivity.startActivityClearTask(context, intent, ActivityRefundResultActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_refund_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("退款进度");
        // The first load goes through the same override that runs the request, so the request code
        // lives in one place.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        String orderId = getIntent().getStringExtra("data");
        String refundId = getIntent().getStringExtra("tag_id");
        // The request is bound to the activity lifecycle through `bindToLifecycle`, so its result
        // is tied to this screen's life.
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getExhibitorRefundProgress(orderId, refundId), bindToLifecycle()).subscribe(new BaseObserver<List<RefundProgress>>() {
            @Override
            protected void showError(ApiException e) {
                ActivityRefundResultActivity.this.showError(e);
            }

            @Override
            public void onNext(List<RefundProgress> refundProgresses) {
                // The list is rendered before the loading view is hidden, so the user never sees
                // an empty list between the two.
                ActivityRefundResultActivity.this.showRefundProgress(refundProgresses);
                ActivityRefundResultActivity.this.hideLoading();
            }
        });

    }
}
