/*
 * Runs the order payment screen. It reads the order JSON, sku type and only_finish flag from the
 * launching intent, has its presenter load the page data, and shows the price, the list of payment
 * channels and a countdown. A pay click goes to the presenter's Alipay, WeChat or balance call,
 * based on the selected payWay. The pay button stays disabled until the presenter re-enables it or
 * reports a result. The shared preference out_trade_no links both sides: it is cleared here when
 * the page starts and when it is destroyed, and onResume checks it to decide whether to query the
 * result after returning from WeChat.
 */
package com.fenronix.spring.busy.pay.base;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.api.bean.PayWayBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.order.list.OrderListActivity;
import com.fenronix.spring.busy.pay.PayResultActivity;
import com.fenronix.spring.busy.pay.PayWayAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.WaitingDialog;
import com.fenronix.spring.wxapi.WXPayResultHelper;

import java.util.ArrayList;

/**
 * T is the page data, V the view and P the presenter. Subclasses only supply newPresenter, so the
 * screen's behaviour comes from this class and PayPresenter.
 */
public abstract class AbsBasePayActivity<T extends BasePayPageBean, V extends PayView<T>, P extends PayPresenter<T, V>> extends BaseActivity<P> implements PayView<T> {
    @BindView(R.id.pay_detail_tv)
    public View payDetailTv;
    @BindView(R.id.pay_ori_money_tv)
    public TextView payOriMoneyTv;
    @BindView(R.id.pay_view)
    public TextView payView;
    @BindView(R.id.root_view)
    public View rootView;
    @BindView(R.id.tv_hotel_name)
    public TextView tvHotelName;
    @BindView(R.id.pay_money_tv)
    public TextView paymoneyTv;
    private PayWayAdapter payAdapter;
    @BindView(R.id.pay_count_down_view)
    TextView payCountDownView;
    @BindView(R.id.pay_rlv)
    RecyclerView payRlv;
    /**
     * Channel chosen in the adapter. onPayClick maps 1, 2 and 3 to Alipay, WeChat and balance. It
     * stays 0 until the select listener fires, and 0 falls into the not-open branch.
     */
    private int payWay;
    /**
     * When true, a failed or abandoned payment finishes back to the caller. When false, it opens
     * the order list instead.
     */
    private boolean onlyFinish;
    private int skuType;

    /**
     * Returns to the caller of startPayActivity with RESULT_OK and the boolean under "data".
     * onPayFailed also passes true here.
     */
    private void finishWithResult(boolean result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The button is disabled first so a second tap cannot start another payment. Each presenter
     * call re-enables it on error, and the else branch re-enables it at once.
     */
    private void onPayClick() {
        setPayButtonEnabled(false);
        // A new payment forgets a waiting dialog that the user closed, so its result check shows
        // one again.
        WaitingDialog.dismissWaiting();
        if (payWay == 1) {
            presenter.payByAlipay();
        } else if (payWay == 2) {
            presenter.payByWeChat();
        } else if (payWay == 3) {
            presenter.payByBalance();
        } else {
            ToastUtils.show("暂未开放");
            setPayButtonEnabled(true);
        }
    }

    /**
     * Request code 222 routes finishWithResult's data to the caller's onActivityResult. jsonData
     * is what getOrderData later hands to newPresenter.
     */
    public static void startPayActivity(FragmentActivity context, Class cls, String jsonData, int skuType, boolean onlyFinish) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", jsonData);
        intent.putExtra("only_finish", onlyFinish);
        intent.putExtra("sku_type", skuType);
        context.startActivityForResult(intent, 222);
    }

    /**
     * Opens the result page and finishes with true, so the caller sees success whatever onlyFinish
     * is.
     */
    @Override
    public void showPaySuccess(PayResultBean bean) {
        WaitingDialog.dismissWaiting();
        PayResultActivity.startResult(this, bean);
        finishWithResult(true);
    }

    /**
     * When the countdown reaches 0 the page data is reloaded rather than the page closed.
     * showPayInfo then ends the payment if the new expire_at is 0 or less.
     */
    @Override // com.fenronix.spring.busy.pay.base.PayView
    public void onCountDownEnd() {
        presenter.loadData();
    }

    @Override
    public void setPayButtonEnabled(boolean enable) {
        payView.setEnabled(enable);
    }

    /**
     * The adapter and channel labels are built only on the first load. Later reloads from onStart
     * or the countdown's end only refresh the price and restart the countdown.
     */
    @Override
    public void showPayInfo(T data) {
        rootView.setVisibility(View.VISIBLE);
        if (payAdapter == null) {
            // Channel ids 1, 2 and 3 get an icon and label, and balance also gets the wallet
            // money. Other ids reach the adapter unchanged, and a null list still creates an
            // adapter.
            ArrayList<PayWayBean> channel = data.getPayChannel();
            if (channel != null && channel.size() > 0) {
                for (PayWayBean payWayBean : channel) {
                    if (payWayBean.getId() == 1) {
                        payWayBean.update(R.mipmap.ic_alipay, "支付宝支付");
                    } else if (payWayBean.getId() == 2) {
                        payWayBean.update(R.mipmap.ic_wxpay_b, "微信支付");
                    } else if (payWayBean.getId() == 3) {
                        payWayBean.update(R.mipmap.ic_money, "余额支付", data.getWalletMoney());
                    }
                }
            }
            payRlv.setLayoutManager(new LinearLayoutManager(this));
            payAdapter = new PayWayAdapter(R.layout.item_pay, channel);
            payRlv.setAdapter(payAdapter);
            payAdapter.setSelectListener(selected -> onPayWaySelected(data, selected));
        }
        //支付金额
        PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
        spanBuilder.setSymbol("¥ ");
        spanBuilder.setValueWithSize(data.getPay_price(), 18);
        spanBuilder.setFormatDecimal(true);
        SpannableStringBuilder builder = spanBuilder.build();
        paymoneyTv.setText(builder);
        // expire_at is the number of seconds left. For example, "90" starts a countdown shown as
        // 01:30, while 0 or less ends the payment through onPayFailed.
        int countdown = NumberUtils.toInt(data.getExpire_at());
        if (countdown > 0) {
            presenter.startCountDown(countdown);
        } else {
            onPayFailed();
        }
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("支付订单");
        mTitleRootView.setBackgroundColor(0);
        // Clears an out_trade_no left from an earlier payment so onResume does not query a stale
        // order.
        SpUtils.putString("out_trade_no", "");
        onlyFinish = getIntent().getBooleanExtra("only_finish", false);
        // The title back arrow goes through the same leave confirmation as the system back key.
        mTitleBackView.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onPayFailed() {
        if (onlyFinish) {
            finishWithResult(true);
        } else {
            gotoOrderList();
            finish();
        }
    }

    public String getOrderData() {
        return getIntent().getStringExtra("data");
    }

    @Override
    protected void onCountDownFinished() {
        presenter.loadData();
    }

    @Override
    protected P createPresenter() {
        // skuType is read before newPresenter runs, because getSkuType returns this field and
        // would otherwise give 0. A missing extra defaults to 1.
        this.skuType = getIntent().getIntExtra("sku_type", 1);
        return newPresenter(getOrderData(), getSkuType());
    }

    protected abstract P newPresenter(String orderData, int skuType);

    public int getSkuType() {
        return skuType;
    }

    /**
     * Records the chosen channel and writes it with the price on the pay button. For example,
     * label 支付宝支付 and price "12.50" give "支付宝支付  ¥ 12.50".
     */
    public void onPayWaySelected(BasePayPageBean bean, PayWayBean payWayBean) {
        payWay = payWayBean.getPayWay();
        SpannableString spannableString = new SpannableString(payWayBean.getPayName() + "  ¥ " + bean.getPay_price());
        payView.setText(spannableString);
    }

    /**
     * A false result from the dialog leaves through onPayFailed. Any other result keeps the user
     * on the page.
     */
    public void onExitConfirmed(Boolean result) {
        if (!result) {
            onPayFailed();
        }
    }

    /**
     * super is never called, so the page closes only through the dialog's leave path. A back press
     * does nothing when ConfirmDialog.canShow() is false.
     */
    @Override
    public void onBackPressed() {
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage("支付尚未完成,确定要离开?");
            builder.setConfirmText("继续支付");
            builder.setCancelText("离 开");
            builder.setListener(result -> onExitConfirmed((Boolean) result));
            builder.show();
        }
    }

    /**
     * Drops the WeChat result listener, open dialogs and the stored out_trade_no before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        WXPayResultHelper.getInstance().release();
        WaitingDialog.dismissWaiting();
        SpUtils.putString("out_trade_no", "");
        ConfirmDialog.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //1支付宝,2微信支付,3余额
        if (payWay == 2) {
            LoadingDialog.dismissCurrent();
            if (!TextUtils.isEmpty(SpUtils.getString("out_trade_no"))) {
                presenter.queryPayResult();
            } else {
                WaitingDialog.dismissWaiting();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start, including a return to the page, reloads the page data, which restarts the
        // countdown from the server's expire_at.
        onCountDownFinished();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick
    public void onViewClicked(View view) {
        if (view.getId() == R.id.pay_view) {
            onPayClick();
        }
    }

    public void gotoOrderList() {
        OrderListActivity.start(this);
    }

    @Override
    public void setCountDownText(String format) {
        payCountDownView.setText(format);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}
