/*
 * Lets the user apply for a refund of an order, an order detail or an appointment. `launch` passes
 * the id under "data" and a type under "type`". `initView` wires keyboard handling and the submit
 * button, reads both extras, then loads the page through `onCountDownFinished`, whose result
 * `bindRefundPage` lays out by `refundType`. Submit needs a chosen reason and a confirmed dialog,
 * then `submitRefund` picks the endpoint by `refundType`. The keyboard listener, the focus
 * listener and `animateBottomPadding` share `keyboardHeight`, `fackView`'s bottom padding and
 * `paddingAnimator` to keep the focused field above the keyboard.
 */
package com.fenronix.spring.busy.order.refund.activity.appoint;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenronix.spring.R;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.api.bean.RefundPageBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity;
import com.fenronix.spring.busy.order.refund.old.CouponPickAdapter;
import com.fenronix.spring.busy.order.refund.old.CouponSelectAdapter;
import com.fenronix.spring.busy.order.refund.old.RefundProductAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import io.reactivex.Observable;

import java.util.HashMap;

public class AppointApplyRefundActivity extends BaseSwipeBackActivity {


    @BindView(R.id.total_2_money_view)
    TextView total2MoneyView;
    @BindView(R.id.refund_page_commit)
    TextView refundPageCommit;
    @BindView(R.id.refund_page_reason)
    ClearEditText refundPageReason;
    @BindView(R.id.refund_page_tips)
    TextView refundPageTips;
    @BindView(R.id.refund_page_order_code_title)
    TextView refundPageOrderCodeTitle;
    @BindView(R.id.refund_page_rlv_code)
    RecyclerView refundPageRlvCode;
    @BindView(R.id.refund_page_refund_money)
    TextView refundPageRefundMoney;
    @BindView(R.id.refund_info_root_view)
    View refundInfoRootView;
    @BindView(R.id.total_money_view)
    TextView totalMoneyView;
    @BindView(R.id.reduce_r_view)
    TextView reduceRView;
    @BindView(R.id.reduce_money_view)
    TextView reduceMoneyView;
    @BindView(R.id.refund_tips_view)
    TextView refundTipsView;
    @BindView(R.id.refund_product_1_root_view)
    View refundProduct1RootView;
    @BindView(R.id.refund_product_2_root_view)
    View refundProduct2RootView;
    @BindView(R.id.rlv_products)
    RecyclerView rlvProducts;
    @BindView(R.id.refund_page_refund_way)
    TextView refundPageRefundWay;
    @BindView(R.id.refund_page_refund_title)
    TextView refundPageRefundTitle;
    @BindView(R.id.refund_page_rlv_reason)
    RecyclerView refundPageRlvReason;
    @BindView(R.id.fack_view)
    LinearLayout fackView;
    @BindView(R.id.scrollView)
    AScrollView scrollView;
    /**
     * This is the id passed as "data". `submitRefund` sends it under `order_detail_id`,
     * `appointment_id` or `order_id` depending on `refundType`.
     */
    private String refundDataId;
    /**
     * Read from "type" with default 1. Values 1, 4 and 5 choose page sections in `bindRefundPage`,
     * and 2 and 3 choose a submit endpoint.
     */
    private int refundType = 0;
    private KeyboardHelper keyboardWatcher;
    /**
     * Starts at half the screen height until the keyboard reports its size. After that it is the
     * keyboard height plus the 90dp nav height.
     */
    private int keyboardHeight;
    /**
     * Kept in a field so a keyboard show can cancel a shrink that is still running.
     */
    private ValueAnimator paddingAnimator;
    /**
     * Stays null until the page has been bound. While it is null, the submit button skips the
     * reason check.
     */
    private CouponPickAdapter reasonAdapter;
    /**
     * Assigned only for types 1, 4 and 5.
     */
    private CouponSelectAdapter codeAdapter;

    public static void launch(Context context, String orderId, int type) {
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        intent.putExtra("type", type);
        BaseActivity.startActivityClearTask(context, intent, AppointApplyRefundActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_apply_refund;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("申请退款");
        refundPageRlvCode.setNestedScrollingEnabled(false);
        refundPageRlvReason.setNestedScrollingEnabled(false);
        // 90dp converted to pixels and truncated to int; it is added to every reported keyboard
        // height.
        int navHeight = (int) DensityUtils.dp2px(this, 90);
        // Initial estimate so the focus listener has a padding to apply before the keyboard's
        // first callback.
        keyboardHeight = DensityUtils.getScreenHeight() / 2;
        keyboardWatcher = KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // Clearing focus means the next tap on the field fires `onFocusChange` with
                // `hasFocus` true again. The padding then eases back to 0.
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    focusView.clearFocus();
                }
                animateBottomPadding();
            }

            @Override
            public void onKeyboardShow(int height) {
                // A shrink still running would keep writing padding after the new value is set
                // below, so it is stopped first.
                if (paddingAnimator != null) {
                    paddingAnimator.cancel();
                }
                keyboardHeight = height + navHeight;
                fackView.setPadding(0, 0, 0, keyboardHeight);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    int screen = DensityUtils.getScreenHeight();
                    // `location[1]` is the top of the focused view. With screen 2000, top 1500 and
                    // `keyboardHeight` 1070, h is 500 and diff is 570, so the view scrolls 570 px.
                    // A diff of 0 or less means the field is already clear and nothing scrolls.
                    int h = screen - location[1];
                    int diff = keyboardHeight - h;
                    if (diff > 0) {
                        scrollView.scrollBy(0, diff);
                    }
                }
            }
        });
        // `focusListener` is an instance field set at construction, so it is already non-null here
        // even though it is declared at the end of the class.
        refundPageReason.setOnFocusChangeListener(focusListener);
        // The reason check and the dialog only run on a tap. `ConfirmDialog.canShow()` returning
        // false makes the tap do nothing.
        refundPageCommit.setOnClickListener(v -> {
            if (reasonAdapter != null) {
                if (TextUtils.isEmpty(reasonAdapter.getSelectedText())) {
                    ToastUtils.show("请选择退款原因");
                    return;
                }
            }
            if (ConfirmDialog.canShow()) {
                ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
                dialogBuilder.setMessage("确定申请退款么？");
                dialogBuilder.setListener(this::onSubmitConfirmed);
                dialogBuilder.show();
            }
        });
        refundDataId = getIntent().getStringExtra("data");
        // A missing "type" extra counts as 1, which submits as a whole-order refund.
        refundType = getIntent().getIntExtra("type", 1);
        // The load must come after the extras are read, since the request sends `refundDataId`.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getRefundApi().getAppointmentRefundPage(refundDataId), bindUntilDestroyView()).subscribe(new BaseObserver<RefundPageBean>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                // For codes 10013, 10017 and 10018, the screen closes after the base error
                // handling. Every other code goes to the activity's error view.
                if (e.getCode() == 10013 || e.getCode() == 10017 || e.getCode() == 10018) {
                    AppointApplyRefundActivity.this.hideLoading();
                    AppointApplyRefundActivity.this.finish();
                } else {
                    AppointApplyRefundActivity.this.showError(e);
                }
            }

            @Override
            public void onNext(RefundPageBean refundPageBean) {
                // The page is bound before loading is hidden; binding also creates
                // `reasonAdapter`, which submit depends on.
                AppointApplyRefundActivity.this.bindRefundPage(refundPageBean);
                AppointApplyRefundActivity.this.hideLoading();
            }
        });

    }

    /**
     * Runs as the confirm dialog's listener; only a true answer submits.
     */
    public void onSubmitConfirmed(Boolean confirm) {
        if (confirm) {
            submitRefund();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before `super.onDestroy` so keyboard callbacks stop touching views about to
        // be released.
        if (keyboardWatcher != null) {
            keyboardWatcher.unregister();
            keyboardWatcher = null;
        }
        super.onDestroy();
    }

    private void submitRefund() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Joins the chosen reasons and the typed text with a comma. Chosen "A" plus typed "B"
        // gives "A,B". Typed text alone gives "B", and blank typed text adds nothing.
        StringBuffer buffer = new StringBuffer();
        if (reasonAdapter != null) {
            buffer.append(reasonAdapter.getSelectedText());
        }
        String reason = refundPageReason.getText().toString().trim();
        if (!TextUtils.isEmpty(reason)) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(reason);
        }
        map.put("reason", buffer.toString());
        Observable<BaseBean> request;
        // Types 2 and 3 have their own endpoints. Every other type, including the default 1, posts
        // `order_id` to the order API, whose result is cast to `BaseBean` so all three share one
        // observer.
        if (refundType == 2) {
            // 退商品
            map.put("order_detail_id", refundDataId);
            request = RequestUtils.getRefundApi().applyDetailRefund(new JsonRequestBody(map));
        } else if (refundType == 3) {
            map.put("appointment_id", refundDataId);
            request = RequestUtils.getRefundApi().applyAppointmentRefund(new JsonRequestBody(map));
        } else {
            // 退款整单
            map.put("order_id", refundDataId);
            request = RequestUtils.getOrderApi().applyRefund(new JsonRequestBody(map)).cast(BaseBean.class);
        }
        RequestUtils.applyTransformer(request, bindToLifecycle()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                AppointApplyRefundActivity.this.hideLoading();
            }

            // Used as the not-allowed dialog's close callback; it finishes the screen whatever
            // value it receives.
            public void onRefundTipClosed(Boolean confirmed) {
                AppointApplyRefundActivity.this.finish();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                AppointApplyRefundActivity.this.hideLoading();
                // A null body only hides loading. Success opens `RefundResultActivity` with the
                // same id and type, then closes this screen. Failure with code 10013, 10017 or
                // 10018 shows the not-allowed dialog; any other failure shows the message.
                if (baseBean != null) {
                    if (baseBean.isSuccess()) {
                        ToastUtils.show(baseBean.getMsg());
                        RefundResultActivity.startWithType(refundDataId, AppointApplyRefundActivity.this, refundType);
                        AppointApplyRefundActivity.this.finish();
                    } else {
                        if (baseBean.getCode() == 10013 || baseBean.getCode() == 10017 || baseBean.getCode() == 10018) {
                            RefundTipDialog.showRefundNotAllowed(AppointApplyRefundActivity.this, this::onRefundTipClosed);
                        } else {
                            ToastUtils.show(baseBean.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Eases `fackView`'s bottom padding from its current value to 0 over 300 ms. Any running
     * animation is cancelled first, so only one writes the padding at a time.
     */
    private void animateBottomPadding() {
        if (paddingAnimator != null && paddingAnimator.isRunning()) {
            paddingAnimator.cancel();
        }
        paddingAnimator = ValueAnimator.ofInt(fackView.getPaddingBottom(), 0);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int padding = (int) animation.getAnimatedValue();
                fackView.setPadding(0, 0, 0, padding);
            }
        });
        paddingAnimator.setDuration(300);
        paddingAnimator.start();
    }

    /**
     * Types 1 and 4 show the tips, the code title and a non-selectable code list. Type 5 shows a
     * different title and passes true to the code adapter, while types 2 and 3 leave the code
     * section's visibility unchanged. The reason section at the end is set up for every type.
     */
    private void bindRefundPage(RefundPageBean refundPageBean) {
        if (refundType == 1 || refundType == 4) {
            refundPageTips.setText("您的积分和抵用券会原路退回原账户");
            SpannableString orderCodeTitle = new SpannableString("订单券码");
            orderCodeTitle.setSpan(new AbsoluteSizeSpan(14, true), 4, orderCodeTitle.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            refundPageOrderCodeTitle.setText(orderCodeTitle);
            refundPageRlvCode.setLayoutManager(new LinearLayoutManager(this));
            codeAdapter = new CouponSelectAdapter(refundPageBean.getTicket_code(), false);
            refundPageRlvCode.setAdapter(codeAdapter);
            refundPageTips.setVisibility(View.VISIBLE);
            refundPageOrderCodeTitle.setVisibility(View.VISIBLE);
            refundPageRlvCode.setVisibility(View.VISIBLE);

        } else if (refundType == 5) {
            SpannableString orderCodeTitle = new SpannableString("展位订单");
            refundPageOrderCodeTitle.setText(orderCodeTitle);
            refundPageRlvCode.setLayoutManager(new LinearLayoutManager(this));
            codeAdapter = new CouponSelectAdapter(refundPageBean.getTicket_code(), true);
            refundPageRlvCode.setAdapter(codeAdapter);
            refundPageTips.setVisibility(View.VISIBLE);
            refundPageOrderCodeTitle.setVisibility(View.VISIBLE);
            refundPageRlvCode.setVisibility(View.VISIBLE);
        }

        if (refundType == 4 || refundType == 5) {
            // Both spans use `INCLUSIVE_EXCLUSIVE`, so the amount appended afterwards keeps the
            // view's own size and colour. Only "共计可退 ¥" gets 14dp, and only its first part gets
            // #333333.
            SpannableStringBuilder builder = new SpannableStringBuilder("共计可退 ");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("¥");
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(refundPageBean.getAmount());
            total2MoneyView.setText(builder);
            rlvProducts.setLayoutManager(new LinearLayoutManager(this));
            RefundProductAdapter productAdapter = new RefundProductAdapter(refundPageBean.getRefundList());
            rlvProducts.setAdapter(productAdapter);
            refundProduct2RootView.setVisibility(View.VISIBLE);
            refundProduct1RootView.setVisibility(View.GONE);

        } else {
            refundProduct2RootView.setVisibility(View.GONE);
            refundProduct1RootView.setVisibility(View.VISIBLE);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(refundPageBean.getAmount(), 16);
            refundPageRefundMoney.setText(builder.build());
            // The breakdown panel shows only when `showRefundInfo()` is true and
            // `step_cancle_content` is present; a ratio of 80 displays as "80%".
            if (refundPageBean.showRefundInfo()) {
                RefundPageBean.RefundInfo cancelContent = refundPageBean.getStep_cancle_content();
                if (cancelContent != null) {
                    totalMoneyView.setText("\u00A5" + cancelContent.getTotalAmount());
                    reduceRView.setText(cancelContent.getRefundRatio() + "%");
                    reduceMoneyView.setText("\u00A5" + cancelContent.getReduceAmount());
                    refundTipsView.setText(cancelContent.getTips());
                    refundInfoRootView.setVisibility(View.VISIBLE);
                } else {
                    refundInfoRootView.setVisibility(View.GONE);
                }
            } else {
                refundInfoRootView.setVisibility(View.GONE);
            }
        }

        SpannableString refundWay = new SpannableString("原路退回（1-7个工作日内退款到原支付方）");
        // Index 4 is where the bracketed note starts. The first four characters keep the default
        // style, and the note gets 12dp and #EE5124.
        refundWay.setSpan(new AbsoluteSizeSpan(12, true), 4, refundWay.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        refundWay.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5124")), 4, refundWay.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        refundPageRefundWay.setText(refundWay);
        SpannableString refundReason = new SpannableString("退款原因（至少选1项）");
        refundReason.setSpan(new AbsoluteSizeSpan(14, true), 4, refundReason.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        refundPageRefundTitle.setText(refundReason);
        refundPageRlvReason.setLayoutManager(new LinearLayoutManager(this));
        // Created last, so the reason check on submit starts applying only once the whole page is
        // bound.
        reasonAdapter = new CouponPickAdapter(refundPageBean.getReason());
        refundPageRlvReason.setAdapter(reasonAdapter);
    }

    /**
     * Applied to the reason field. It uses the same padding and scroll arithmetic as
     * onKeyboardShow, with the current keyboardHeight.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus changes nothing here; the padding is reset by the keyboard-hidden
            // callback instead.
            if (hasFocus) {
                // On the first focus this may still be the half-screen estimate, since the
                // keyboard has not yet reported its size.
                fackView.setPadding(0, 0, 0, keyboardHeight);
                if (v != null) {
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int screen = DensityUtils.getScreenHeight();
                    int h = screen - location[1];
                    int diff = keyboardHeight - h;
                    if (diff > 0) {
                        scrollView.scrollBy(0, diff);
                    }
                }
            }
        }
    };
}
