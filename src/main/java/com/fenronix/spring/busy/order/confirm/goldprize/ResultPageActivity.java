/*
 * Shows the outcome screen after a reservation is submitted, with one button back to the home page
 * and one on to the new order's detail. The order id travels in the "data" extra, which start sets
 * and initView reads. Each button starts the next screen and then finishes this one.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;

public class ResultPageActivity extends BaseSwipeBackActivity {

    @BindView(R.id.result_page_2_home)
    TextView resultPage2home;

    @BindView(R.id.result_page_2_order)
    TextView resultPage2order;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent();
        // The "data" key must match the getStringExtra call in initView.
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTask(context, intent, ResultPageActivity.class);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("提交预约");
        mTitleRootView.setBackgroundColor(Color.parseColor("#D8D8D8"));

        resultPage2home.setOnClickListener(v -> {
            MainActivity.startWithPage(this, 0);
            finish();
        });

        // The id is read once here and captured by the order button's listener.
        String orderId = getIntent().getStringExtra("data");
        resultPage2order.setOnClickListener(v -> {
            BaseOrderDetailActivity.startOrderDetailForResult(this, orderId, 4);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.result_page_activity;
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
