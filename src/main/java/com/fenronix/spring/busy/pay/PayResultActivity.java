/*
 * Shows the payment result and sends the user on to the home page or an order list, finishing
 * itself either way. startResult launches it with a cleared task. initView takes the result bean
 * from the "data" extra, and goToOrderList later reads that bean.
 */
package com.fenronix.spring.busy.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity;
import com.fenronix.spring.busy.order.list.OrderListActivity;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.payresult_tip)
    TextView payresultTip;

    private PayResultBean payResult;

    public static void startResult(Context context, PayResultBean payResultBean) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("data", payResultBean);
        BaseActivity.startActivityClearTask(context, intent, PayResultActivity.class);
    }

    private void goHome() {
        MainActivity.startWithPage(this, 0);
        finish();
    }

    /**
     * Difference orders open the appointment order list for that order, card and sku type. All
     * other orders open the general order list.
     */
    private void goToOrderList() {
        if (payResult.isDifferentOrder()) {
            AppointOrderListActivity.start(this, payResult.getOrderId(), payResult.getCardId(), payResult.getSkuType());
        } else {
            OrderListActivity.start(this);
        }
        finish();
    }

    @Override
    protected void initView() {
        payResult = (PayResultBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_pay_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen only reads its intent and reacts to taps.
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    @OnClick({R.id.payresult_order_list, R.id.payresult_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payresult_order_list:
                goToOrderList();
                break;
            case R.id.payresult_home:
                goHome();
                break;
        }
    }

    /**
     * Back goes to the order list, the same as the order-list button, instead of using the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        goToOrderList();
    }
}
