/*
 * Swipe-back screen that shows the flash-sale list for one category. start stores the category in
 * the "data" extra, and initView puts an ActivityListFragment built with that category into
 * fragment_container.
 */
package com.fenronix.spring.busy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;

public class ActivityListActivity extends BaseSwipeBackActivity {


	@Override
	protected int getLayoutId() {
		return R.layout.activity_activity_list;
	}

	/**
	 * Launched through BaseActivity.startActivityClearTask, with the category carried in the
	 * "data" extra.
	 */
	public static void start(Context context, int category) {
		Intent intent = new Intent();
		intent.putExtra("data", category);
		BaseActivity.startActivityClearTask(context, intent, ActivityListActivity.class);
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onCountDownFinished() {

	}


	@Override
	protected void initView() {
		Intent intent = getIntent();
		mTitleNameView.setText("限时抢购");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// A missing "data" extra gives category 6, the same value HomeActivityListFragment uses;
		// replace leaves a single list fragment in the container.
		fragmentTransaction.replace(R.id.fragment_container, new ActivityListFragment(intent.getIntExtra("data", 6)));
		fragmentTransaction.commit();
	}
}
