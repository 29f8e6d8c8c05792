/*
 * Collects buyer details for an exhibitor seat order and submits it. The launch passes a seat id
 * and a tag; initView reads them and calls onCountDownFinished. That method requests the preview
 * and hands it to bindOrderInfo, which fills in the event info, seat list, points, payment choices
 * and total. The chosen payment type lives in payType and is changed only through selectPayType.
 * submitOrder checks the three inputs, sends the order, and opens either the public payment result
 * screen or the pay screen, depending on the response.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.util.graphics.ClipboardUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CompanyInfo;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.pay.base.AbsBasePayActivity;
import com.fenronix.spring.busy.pay.exhibitors.PayActivity;
import com.fenronix.spring.busy.pay.exhibitors.SeatDetailDialog;
import com.fenronix.spring.busy.pay.publi.OrderPublicPayResultActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.dialog.InvoiceRuleDialog;

import java.util.ArrayList;

public class ConfirmExhibitorsOrderActivity extends BaseSwipeBackActivity {
    @BindView(R.id.rl_invoice_root)
    RelativeLayout rlInvoiceRoot;
    @BindView(R.id.et_company)
    ClearEditText etCompany;
    @BindView(R.id.et_person)
    ClearEditText etPerson;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.confirm_order_info)
    TextView confirmOrderInfo;
    @BindView(R.id.confirm_order_info_desc)
    TextView confirmOrderInfoDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_integral_desc)
    TextView tvIntegralDesc;
    @BindView(R.id.tv_confirm_pay_money)
    TextView tvConfirmPayMoney;
    @BindView(R.id.tv_confirm_price_list)
    TextView tvConfirmPriceList;
    @BindView(R.id.tv_confirm_go_pay)
    TextView tvConfirmGoPay;
    @BindView(R.id.company_pay_root_view)
    View companyPayRootView;
    @BindView(R.id.person_pay_root_view)
    View personPayRootView;
    @BindView(R.id.company_pay_flag_view)
    ImageView companyPayFlagView;
    @BindView(R.id.person_pay_flag_view)
    ImageView personPayFlagView;

    @BindView(R.id.order_result_account_view)
    TextView orderResultAccountView;
    @BindView(R.id.pay_result_tip_view)
    TextView payResultTipView;
    @BindView(R.id.copy_view)
    TextView copyView;
    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * seatId is sent with both the preview and the order; tag is sent only with the preview.
     */
    private String seatId, tag;
    /**
     * 1 is personal payment, which matches the flag selected by default in bindOrderInfo;
     * selectPayType may set 2 for company payment.
     */
    private int payType = 1;

    /**
     * The seat id travels under the key "data", and the screen is started through
     * startActivityClearTask.
     */
    public static void start(Context context, String info, String tag) {
        Intent intent = new Intent();
        intent.putExtra("data", info);
        intent.putExtra("tag", tag);
        BaseActivity.startActivityClearTask(context, intent, ConfirmExhibitorsOrderActivity.class);
    }

    /**
     * 布局文件Id
     *
     */
    @Override
    protected int getLayoutId() {
        return R.layout.exhibitors_activity_confirm;
    }

    /**
     * 初始化控件
     *
     */
    @Override
    protected void initView() {
        mTitleNameView.setText("填写购买信息");
        // Must be read before onCountDownFinished, which sends these values in the preview
        // request.
        seatId = getIntent().getStringExtra("data");
        tag = getIntent().getStringExtra("tag");
        scrollView.attachKeyboard(this, 30);
        // Loads the preview on start; this method is also the countdown-finished hook, so both
        // paths run the same request.
        onCountDownFinished();
    }

    /**
     * P的实例化
     */
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this screen makes its requests itself.
        return null;
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        // Loading stays visible until bindOrderInfo has run on success; errors go to the
        // activity's showError.
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().previewExhibitorOrder(tag, seatId), bindUntilDestroyView()).subscribe(new BaseObserver<ConfirmExhibitorsOrderBean>() {
            @Override
            protected void showError(ApiException e) {
                ConfirmExhibitorsOrderActivity.this.showError(e);
            }

            @Override
            public void onNext(ConfirmExhibitorsOrderBean value) {
                bindOrderInfo(value);
                hideLoading();

            }
        });
    }

    private void bindOrderInfo(final ConfirmExhibitorsOrderBean data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The event text is built line by line: the name, then the start-end date range, then the
        // address, then the description.
        ConfirmExhibitorsOrderBean.Info info = data.getCategoryInfo();
        builder.append(info.getName());
        builder.append(String.format("\n%s-%s", info.getStart_date(), info.getEnd_date()));
        builder.append("\n" + info.getAddress() + "\n" + info.getDescribe());
        confirmOrderInfo.setText(builder);
        confirmOrderInfoDesc.setText(String.format("活动有效期至%s", info.getEnd_date()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SeatEntryAdapter(data.getSeatInfo()));
        tvIntegralDesc.setText(data.getIntegral() + "积分");
        rlInvoiceRoot.setOnClickListener(v -> InvoiceRuleDialog.showInvoiceRule(ConfirmExhibitorsOrderActivity.this, 2));
        ArrayList<ConfirmExhibitorsOrderBean.PayChannel> channels = data.getPayChannel();
        // Personal payment starts selected, which matches payType's initial value of 1.
        personPayFlagView.setSelected(true);
        personPayRootView.setOnClickListener(v -> {
            selectPayType(1);
        });
        // Company payment is offered only when the server returns at least two channels, and the
        // second channel's account fills the transfer text. With zero or one channel the option is
        // hidden and its click handler is never set.
        if (channels != null && channels.size() > 1) {
            companyPayRootView.setOnClickListener(v -> {
                selectPayType(2);
            });
            CompanyInfo companyInfo = channels.get(1).getInfo();
            final String msg = String.format("开户名称:%s\n开户银行:%s\n开户账户:%s", companyInfo.getName()
                    , companyInfo.getBank_name(), companyInfo.getAccount());
            orderResultAccountView.setText(msg);
            payResultTipView.setText(companyInfo.getRemark());
            // The copied text is the account text plus the remark on its own line, the same
            // content the two views show.
            copyView.setOnClickListener(v -> {
                ToastUtils.show("复制成功");
                ClipboardUtils.copyToClipboard(ConfirmExhibitorsOrderActivity.this, msg + '\n' + companyInfo.getRemark());
            });
            companyPayRootView.setVisibility(View.VISIBLE);
        } else {
            companyPayRootView.setVisibility(View.GONE);
        }
        PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
        priceBuilder.setValue(data.getTotalMoney());
        priceBuilder.setSymbolSize(17);
        tvConfirmPayMoney.setText(priceBuilder.build());
        // The seat price dialog opens only when SeatDetailDialog.isAvailable returns true; its
        // confirm callback goes through ExhibitorsResultListener.
        tvConfirmPriceList.setOnClickListener(v -> {
            if (SeatDetailDialog.isAvailable()) {
                SeatDetailDialog.Builder dialogBuilder = new SeatDetailDialog.Builder(ConfirmExhibitorsOrderActivity.this);
                dialogBuilder.setData(data.getSeatInfo(), data.getTotalMoney(), true);
                dialogBuilder.setConfirmCallback(new ExhibitorsResultListener(this));
                dialogBuilder.build().show();
            }
        });
        tvConfirmGoPay.setOnClickListener(v -> submitOrder());
        // Each required field label gets its leading asterisk, character 0 to 1, in red, while the
        // rest keeps the default color.
        SpannableString string = new SpannableString("*单位名称");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCompany.setText(string);
        string = new SpannableString("*联系人");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPerson.setText(string);
        string = new SpannableString("*手机号");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPhone.setText(string);
    }

    /**
     * Any value other than 1 selects company payment in the UI.
     */
    private void selectPayType(int payType) {
        personPayFlagView.setSelected(payType == 1);
        companyPayFlagView.setSelected(payType != 1);
        this.payType = payType;
    }

    /**
     * Fields are checked in order: company, contact, phone. The first failure shows a message,
     * opens the keyboard on that field and returns, so nothing is sent.
     */
    private void submitOrder() {
        String company = etCompany.getText().toString().trim(), name = etPerson.getText().toString().trim(),
                phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show("请填写单位名称");
            KeyboardUtils.showKeyboard(this, etCompany);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写联系人姓名");
            KeyboardUtils.showKeyboard(this, etPerson);
            return;
        }
        // Unlike the other two fields, the phone must pass ValidatorUtils.isPhoneNumber, not just
        // be non-empty.
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请填写正确的手机号");
            KeyboardUtils.showKeyboard(this, etPhone);
            return;
        }
        //提交
        showLoading();

        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("seat_id", seatId);
        // Sends the selected payType: 1 for personal, 2 for company.
        builder.put("pay_type_id", payType);
        builder.put("company", company);
        builder.put("link_name", name);
        builder.put("phone", phone);
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().confirmExhibitorOrder(builder.build()), bindUntilDestroyView()).subscribe(new BaseObserver<CommitOrderResultBean>() {
            @Override
            protected void showError(ApiException e) {
                // Loading is hidden here and in onNext, so the screen is unblocked after either
                // reply.
                super.showError(e);
                hideLoading();
            }

            @Override
            public void onNext(CommitOrderResultBean value) {
                hideLoading();
                // A public-pay result opens the transfer result screen with the company account
                // and the combined message; any other result opens PayActivity for the order id.
                if (value.isPublicPay()) {
                    OrderPublicPayResultActivity.launch(ConfirmExhibitorsOrderActivity.this,
                            value.getOrderId(), value.getCompanyAccount(), value.getMsg(), 2);
                } else {
                    AbsBasePayActivity.startPayActivity(ConfirmExhibitorsOrderActivity.this,
                            PayActivity.class, value.getOrderId(), 0, true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a launched screen returns RESULT_OK for request code 222.
        if (resultCode == Activity.RESULT_OK && requestCode == 222) {
            finish();
        }
    }

    /**
     * Public entry point that submits the current form, running the same checks as the pay button.
     */
    public void onPayConfirmClick(Boolean value) {
        submitOrder();
    }
}
