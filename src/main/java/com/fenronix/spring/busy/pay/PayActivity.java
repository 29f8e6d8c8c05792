/*
 * Pay screen for one order. Static starters pack the order id, sku type, pay type, an optional
 * promotion and some flags into the intent, then start this activity with request code 222.
 * newPresenter reads those extras back to build the presenter, while the base class drives the
 * payment itself. The difference-pay starter adds the DIFFERENCE tag and a card id, and the
 * presenter and result screen treat such payments as difference orders.
 */
package com.fenronix.spring.busy.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PayPageBean;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.busy.order.list.OrderListActivity;
import com.fenronix.spring.busy.pay.base.AbsBasePayActivity;
import com.fenronix.spring.widget.dialog.WaitingDialog;

import java.io.Serializable;

public class PayActivity extends AbsBasePayActivity<PayPageBean, PayView, PayPresenter> implements PayView {

    private boolean isCardSku(PayResultBean resultBean) {
        return resultBean.getSkuType() == 8;
    }

    /**
     * When the sku type is 8, the waiting dialog is closed and failure handling runs instead. For
     * other results, the card id from the launch intent is attached first; it is null unless
     * startDifferencePay set it.
     */
    @Override
    public void showPaySuccess(PayResultBean resultBean) {
        if (isCardSku(resultBean)) {
            WaitingDialog.dismissWaiting();
            onPayFailed();
        } else {
            resultBean.setCardId(getIntent().getStringExtra("card_id"));
            super.showPaySuccess(resultBean);
        }
    }

    /**
     * Starts with no promotion, pay type 0 and only_finish set to true, through the chain of
     * overloads below.
     */
    public static void startPay(FragmentActivity activity, String orderId, int type) {
        startPayWithoutPromotion(activity, orderId, type, true);
    }

    public static void startPayWithDetail(FragmentActivity activity, String orderId, int type, int payType, PromotionBean data, boolean onlyFinish) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("data", orderId);
        intent.putExtra("only_finish", onlyFinish);
        intent.putExtra("sku_type", type);
        intent.putExtra("type", payType);
        // A promotion with an empty id is dropped, so the presenter then sends no promotion
        // fields.
        if (data != null && !TextUtils.isEmpty(data.getPromotionId())) {
            intent.putExtra("show_category", data);
        }
        activity.startActivityForResult(intent, 222);
    }

    public static void startPayWithPromotion(FragmentActivity activity, String orderId, int type, PromotionBean data, boolean onlyFinish) {
        startPayWithDetail(activity, orderId, type, 0, data, onlyFinish);
    }

    public static void startPayWithoutPromotion(FragmentActivity activity, String orderId, int type, boolean onlyFinish) {
        startPayWithPromotion(activity, orderId, type, null, onlyFinish);
    }

    public static void startDifferencePay(FragmentActivity activity, String orderId, String cardId, int skuType) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("data", orderId);
        intent.putExtra("card_id", cardId);
        intent.putExtra("only_finish", true);
        intent.putExtra("tag", "DIFFERENCE");
        intent.putExtra("sku_type", skuType);
        activity.startActivityForResult(intent, 222);
    }

    @Override
    protected PayPresenter newPresenter(String orderId, int skuType) {
        String tag = getIntent().getStringExtra("tag");
        Serializable extra = getIntent().getSerializableExtra("show_category");
        PromotionBean bean = null;
        if (extra != null && extra instanceof PromotionBean) {
            bean = (PromotionBean) extra;
        }
        // Defaults to 0 when absent, as in every intent built by startDifferencePay.
        int type = getIntent().getIntExtra("type", 0);
        return new PayPresenter(orderId, skuType, type, bean, tag);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void gotoOrderList() {
        OrderListActivity.start(this);
    }

    @Override
    public void showPayInfo(PayPageBean payPage) {
        super.showPayInfo(payPage);
        tvHotelName.setText(payPage.getProductName());
        tvHotelName.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_pay;
    }
}
