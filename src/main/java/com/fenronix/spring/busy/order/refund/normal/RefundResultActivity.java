/*
 * Shows refund progress for one record. start or startWithType puts the record id under "data" and
 * a type under "type", then launches this screen. initView sets the title and starts the load
 * through onCountDownFinished, which picks one of three endpoints by type. renderProgress then
 * derives the icon, headline and tips visibility from the returned back status. It hands the step
 * list and that same status to ProgressAdapter, so the header and the timeline highlight always
 * agree.
 */
package com.fenronix.spring.busy.order.refund.normal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

public class RefundResultActivity extends BaseSwipeBackActivity {


	@BindView(R.id.refund_result_refundTips)
	TextView refundResultRefundTips;
	@BindView(R.id.refund_result_refundTipsRoot)
	RelativeLayout refundResultRefundTipsRoot;
	@BindView(R.id.refund_result_rlv)
	RecyclerView refundResultRlv;
	@BindView(R.id.refund_status_iconView)
	ImageView refundStatusIconView;
	@BindView(R.id.refund_status_view)
	TextView refundStatusView;
	/**
	 * Read from the intent each time data loads, defaulting to 1. Only 2 and 3 change the
	 * endpoint.
	 */
	private int refundType = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund_result;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	private void renderProgress(RefundProgress progress) {
		String refundPrice = progress.getRefund_price();
		// The back status arrives as a string and is converted once. The same int drives both the
		// header branch and ProgressAdapter's highlighting.
		int backStatus = NumberUtils.toInt(progress.getBack_status());
		// Status 3 gets the complete icon and 4 or 5 get the failed icon, both hiding the tips
		// block. Every other value, including ones not listed, falls to the pending branch with
		// tips shown.
		if (backStatus == 3) { //退款成功
			refundStatusIconView.setImageResource(R.mipmap.order_detail_refund_complete);
			refundStatusView.setText("退款成功" + refundPrice + "元");
			refundResultRefundTipsRoot.setVisibility(View.GONE);
		} else if (backStatus == 5 || backStatus == 4) { //退款失败
			refundStatusIconView.setImageResource(R.mipmap.order_detail_refund_out);
			refundStatusView.setText("退款失败" + refundPrice + "元");
			refundResultRefundTipsRoot.setVisibility(View.GONE);
		} else {
			refundStatusIconView.setImageResource(R.mipmap.order_detail_refund_pending);
			refundStatusView.setText("退款中" + refundPrice + "元");
			refundResultRefundTipsRoot.setVisibility(View.VISIBLE);
		}
		// The layout manager and adapter are created anew on each render, so a reload replaces the
		// list instead of adding to it.
		refundResultRlv.setLayoutManager(new LinearLayoutManager(this));
		refundResultRlv.setAdapter(new ProgressAdapter(progress.getProgress(), backStatus));
	}

	/**
	 * Uses type 1, which falls to the order API branch in onCountDownFinished.
	 */
	public static void start(String id, Context context) {
		startWithType(id, context, 1);
	}

	public static void startWithType(String id, Context context, int type) {
		Intent intent = new Intent();
		intent.putExtra("data", id);
		intent.putExtra("type", type);
		// The "data" and "type" extras written here are the keys onCountDownFinished reads back.
		BaseActivity.startActivityClearTask(context, intent, RefundResultActivity.class);
	}

	@Override
	protected void initView() {
		mTitleNameView.setText("退款进度");
		// The first load goes through the same method as any later reload, so both share one
		// request path.
		onCountDownFinished();
	}

	@Override
	protected void onCountDownFinished() {
		// Loading is hidden only in onNext. On error, control passes to the activity's showError
		// instead.
		showLoading();
		String dataId = getIntent().getStringExtra("data");
		refundType = getIntent().getIntExtra("type", 1);
		// types 2 and 3 are served by the order-detail and appointment API, all others by the order API
		Observable progressObservable;
		if (refundType == 2) {
			progressObservable = RequestUtils.getCardOrderService().getDetailRefundProgress(dataId);
		} else if (refundType == 3) {
			progressObservable = RequestUtils.getCardOrderService().getAppointmentRefundProgress(dataId);
		} else {
			progressObservable = RequestUtils.getOrderApi().getRefundProgress(dataId);
		}
		// The subscription is bound with bindToLifecycle(), and a successful result goes straight
		// to renderProgress.
		RequestUtils.applyDataTransformer(progressObservable, bindToLifecycle())
				.subscribe(new BaseObserver<RefundProgress>() {
					@Override
					protected void showError(ApiException e) {
						RefundResultActivity.this.showError(e);
					}

					@Override
					public void onNext(RefundProgress bean) {
						hideLoading();
						renderProgress(bean);
					}
				});
	}
}
