/*
 * Runs the refund application page for an exhibition booth order. It loads the refund page for the
 * order id in the intent and lists the booths; when a booth has status 2, it also shows the
 * refundable amount, refund lines and reason choices. Each tick on a booth reloads the whole page
 * with the new selection, so the response decides what appears ticked. Submitting asks for
 * confirmation, posts the booths and reasons, then opens the result page. Bottom padding on
 * fackView keeps the reason field above the soft keyboard.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity;
import com.fenronix.spring.busy.order.refund.old.CouponPickAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyRefundExhibitionActivity extends BaseSwipeBackActivity {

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
    @BindView(R.id.total_2_money_view)
    TextView total2MoneyView;
    @BindView(R.id.refund_page_refund_way)
    TextView refundPageRefundWay;
    @BindView(R.id.refund_page_refund_title)
    TextView refundPageRefundTitle;
    @BindView(R.id.refund_page_rlv_reason)
    RecyclerView refundPageRlvReason;
    @BindView(R.id.refund_page_reason)
    ClearEditText refundPageReason;
    @BindView(R.id.refund_page_commit)
    TextView refundPageCommit;
    @BindView(R.id.fack_view)
    LinearLayout fackView;
    @BindView(R.id.info_root_view)
    View infoRootView;
    @BindView(R.id.scrollView)
    AScrollView scrollView;
    /**
     * Pipe-joined booth ids captured when the commit button passes its checks; the answer from the
     * confirmation dialog arrives later, and submitRefund sends this stored value.
     */
    private String selectedExhibitorIds = null;
    /**
     * Built by bindRefundPage only when a refundable booth exists; while it is null the commit
     * click skips the reason check.
     */
    private CouponPickAdapter reasonAdapter;
    private String orderId;

    /**
     * Returns true as soon as one booth has status 2, the status the adapter treats as selectable;
     * a null or empty list returns false and the details section is hidden.
     */
    private boolean hasRefundableExhibitor(ArrayList<RefundPageBean.ExhibitionInfo> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i)).getStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTask(context, intent, ApplyRefundExhibitionActivity.class);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("申请退款");
        refundPageRlvCode.setNestedScrollingEnabled(false);
        refundPageRlvReason.setNestedScrollingEnabled(false);
        // 90 dp is added to every reported keyboard height so the padding leaves room beyond the
        // keyboard itself.
        int fixedPadding = (int) DensityUtils.dp2px(this, 90.0F);
        // Half the screen height stands in until the keyboard first reports a height, so focusing
        // the reason field early still gets padding.
        keyboardHeight = DensityUtils.getScreenHeight() / 2;
        keyboardHelper = KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Clearing focus lets the next tap on the field fire the focus listener again; the
                // padding then shrinks back.
                View focused = getCurrentFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
                animateFackViewPaddingToZero();
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // A running shrink animation would otherwise keep overwriting the padding set
                // below.
                if (paddingAnimator != null) {
                    paddingAnimator.cancel();
                }
                // Stored on the activity field so the focus listener reuses the latest real
                // height.
                ApplyRefundExhibitionActivity.this.keyboardHeight =  keyboardHeight + fixedPadding;
                fackView.setPadding(0, 0, 0, ApplyRefundExhibitionActivity.this.keyboardHeight);

                View focused = getCurrentFocus();
                if (focused != null) {
                    int[] location = new int[2];
                    focused.getLocationInWindow(location);
                    // Distance from the focused view's top to the screen bottom; scrollPx is how
                    // far the padded area overlaps it. With a 2000 px screen, a stored height of
                    // 1070 px and a top at y = 1400, this is 600 and the page scrolls by 470; a
                    // top at y = 500 gives 1500, a negative scrollPx and no scroll.
                    int focusedBottom = DensityUtils.getScreenHeight() - location[1];
                    int scrollPx = ApplyRefundExhibitionActivity.this.keyboardHeight - focusedBottom;

                    if (scrollPx > 0) {
                        scrollView.scrollBy(0, scrollPx);
                    }
                }
            }
        });
        refundPageReason.setOnFocusChangeListener(focusChangeListener);

        // Checks a booth selection first, then a reason; a null adapter skips its check, since the
        // page may not be loaded or may have no refundable booth.
        refundPageCommit.setOnClickListener(v -> {
            if (exhibitorAdapter != null) {
                selectedExhibitorIds = exhibitorAdapter.getSelectedIds();
                if (TextUtils.isEmpty(selectedExhibitorIds)) {
                    // Jumps to the booth list at the top before asking the user to pick one.
                    scrollView.scrollTo(0, 0);
                    ToastUtils.show("请选择要退的展位");
                    return;
                }
            }

            if (reasonAdapter != null) {
                String reason = reasonAdapter.getSelectedText();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show("请选择退款原因");
                    return;
                }
            }
            if (ConfirmDialog.canShow()) {
                final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                builder.setMessage("确定申请退款么？");
                builder.setListener(new ConfirmResultCallback(ApplyRefundExhibitionActivity.this));
                builder.show();
            }
        });
        orderId = getIntent().getStringExtra("data");
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        loadRefundPage("");
    }

    /**
     * Shows the loader and requests the page for orderId and the pipe-joined booth ids; a success
     * rebuilds every section before the loader is hidden.
     */
    private void loadRefundPage(final String selectedExhibitorId) {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getRefundPage(orderId, selectedExhibitorId), bindUntilDestroyView())
                .subscribe(new BaseObserver<RefundPageBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        // For the three listed codes the loader is hidden and the activity closes;
                        // any other error goes to the activity's own showError.
                        if (e.getCode() == 10013 || e.getCode() == 10017 || e.getCode() == 10018) {
                            ApplyRefundExhibitionActivity.this.hideLoading();
                            ApplyRefundExhibitionActivity.this.finish();
                        } else {
                            ApplyRefundExhibitionActivity.this.showError(e);
                        }
                    }

                    @Override
                    public void onNext(RefundPageBean bean) {
                        bindRefundPage(bean);
                        ApplyRefundExhibitionActivity.this.hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund_for_exhibition;
    }

    /**
     * Recreated on every successful load and null before the first one, which lets the commit
     * click skip the booth check.
     */
    private ExhibitorAdapter exhibitorAdapter;
    /**
     * 填充页面
     */
    private void bindRefundPage(RefundPageBean bean) {
        // Title and booth list are rebuilt on every load; the adapter gets both callbacks, so a
        // tick reloads the page and a tap on a non-selectable booth's status opens its result
        // page.
        refundPageOrderCodeTitle.setText(new SpannableString("展位订单"));
        refundPageRlvCode.setLayoutManager(new LinearLayoutManager(this));
        exhibitorAdapter = new ExhibitorAdapter(bean.getExhibitorsInfo(), true);
        exhibitorAdapter.setSelectionListener(new ExhibitorSelectCallback(ApplyRefundExhibitionActivity.this));
        exhibitorAdapter.setCallback(new ExhibitionClickCallback(ApplyRefundExhibitionActivity.this));
        refundPageRlvCode.setAdapter(exhibitorAdapter);
        refundPageOrderCodeTitle.setVisibility(View.VISIBLE);
        refundPageRlvCode.setVisibility(View.VISIBLE);

        // Amounts, refund method and reasons appear only when some booth has status 2; otherwise
        // the whole info section is hidden.
        if (hasRefundableExhibitor(bean.getExhibitorsInfo())) {
            infoRootView.setVisibility(View.VISIBLE);
            SpannableStringBuilder total2MoneyStr = new SpannableStringBuilder("共计可退 ");
            // Spans are INCLUSIVE_EXCLUSIVE over the text present at that moment, so later appends
            // fall outside them: the color covers the 5-character label [0,5), the 14 dp size
            // covers label plus currency sign [0,6), and the amount appended last keeps the
            // TextView's own style.
            total2MoneyStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, total2MoneyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            total2MoneyStr.append("¥");
            total2MoneyStr.setSpan(new AbsoluteSizeSpan(14, true), 0, total2MoneyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            total2MoneyStr.append(bean.getAmount());
            total2MoneyView.setText(total2MoneyStr);
            rlvProducts.setLayoutManager(new LinearLayoutManager(this));
            rlvProducts.setAdapter(new RefundProductAdapter(bean.getRefundList()));
            refundProduct2RootView.setVisibility(View.VISIBLE);
            refundProduct1RootView.setVisibility(View.GONE);


            SpannableString tip = new SpannableString("原路退回（1-7个工作日内退款到原支付方）");
            // Everything after the first four characters is drawn at 12 dp in the accent color;
            // the first four keep the TextView style.
            tip.setSpan(new AbsoluteSizeSpan(12, true), 4, tip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tip.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5124")), 4, tip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            refundPageRefundWay.setText(tip);


            SpannableString reason = new SpannableString("退款原因（至少选1项）");
            // Same split at index 4: only the part after the first four characters is resized to
            // 14 dp.
            reason.setSpan(new AbsoluteSizeSpan(14, true), 4, reason.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            refundPageRefundTitle.setText(reason);

            refundPageRlvReason.setLayoutManager(new LinearLayoutManager(this));
            // Built from the response's reason list on each load; its selected text feeds both the
            // commit check and the submitted reason.
            reasonAdapter = new CouponPickAdapter(bean.getReason());
            refundPageRlvReason.setAdapter(reasonAdapter);
        } else {
            infoRootView.setVisibility(View.GONE);
        }
    }

    private ValueAnimator paddingAnimator;

    /**
     * Cancels a shrink still running, then animates the bottom padding from its current value to 0
     * over 300 ms so the page slides back instead of jumping.
     */
    private void animateFackViewPaddingToZero() {
        if (paddingAnimator != null && paddingAnimator.isRunning()) {
            paddingAnimator.cancel();
        }
        paddingAnimator = ValueAnimator.ofInt(fackView.getPaddingBottom(), 0);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                fackView.setPadding(0, 0, 0, value);
            }
        });
        paddingAnimator.setDuration(300);
        paddingAnimator.start();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private KeyboardHelper keyboardHelper;
    /**
     * Padding height in use: half the screen at start, then keyboard height plus 90 dp after each
     * keyboard report.
     */
    private int keyboardHeight ;
    /**
     * When the reason field gains focus, applies the stored padding and scrolls with the same
     * arithmetic as onKeyboardShow; losing focus does nothing here.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {

                fackView.setPadding(0, 0, 0, keyboardHeight);

                if (v != null) {
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int focusedBottom = DensityUtils.getScreenHeight() - location[1];
                    int scrollPx = keyboardHeight - focusedBottom;

                    if (scrollPx > 0) {
                        scrollView.scrollBy(0, scrollPx);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
            keyboardHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Joins the picked reasons and the trimmed free text with a comma only when both are present:
     * picked "A" and typed " B " give "A,B"; an empty pick with typed "B" gives "B".
     */
    private void submitRefund(String selectedExhibitorId) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();

        StringBuffer reason = new StringBuffer();
        if (reasonAdapter != null) {
            reason.append(reasonAdapter.getSelectedText());
        }
        String otherReason = refundPageReason.getText().toString().trim();
        if (!TextUtils.isEmpty(otherReason)) {
            if (reason.length() > 0) {
                reason.append(",");
            }
            reason.append(otherReason);
        }
        params.put("reason", reason.toString());
        params.put("order_id", orderId);
        params.put("exhibitors_order_detail_id", selectedExhibitorId);
        RequestUtils.applyTransformer(RequestUtils.getExhibitorsApi().submitExhibitorOrder(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new RefundSubmitSubscriber());
    }

    /**
     * Reached through ConfirmResultCallback; only a true answer submits, using the ids captured at
     * commit time.
     */
    public void onRefundConfirmed(Boolean confirmed) {
        if (confirmed) {
            submitRefund(selectedExhibitorIds);
        }
    }
    /**
     * Reached through ExhibitorSelectCallback after each tick; every section is rebuilt from the
     * reloaded response.
     */
    public void onExhibitorChanged(String ids) {
        loadRefundPage(ids);
    }
    /**
     * Reached through ExhibitionClickCallback when a non-selectable booth's status label is
     * tapped; opens the result page for that booth id.
     */
    public void onExhibitorClicked(RefundPageBean.ExhibitionInfo data) {
        ActivityRefundResultActivity.launch(this, orderId, data.getId());
    }

    class RefundSubmitSubscriber extends BaseObserver<BaseBean> {

        @Override
        protected void showError(ApiException e) {
            super.showError(e);
            ApplyRefundExhibitionActivity.this.hideLoading();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onNext(BaseBean bean) {
            ApplyRefundExhibitionActivity.this.hideLoading();
            // A null body only hides the loader; success shows the server message, opens the
            // result page with an empty booth id and closes this page.
            if (bean != null) {
                if (bean.isSuccess()) {
                    ToastUtils.show(bean.getMsg());
                    ActivityRefundResultActivity.launch(ApplyRefundExhibitionActivity.this, orderId, "");
                    ApplyRefundExhibitionActivity.this.finish();
                } else {
                    // The three codes that close the page on load open a dialog here instead, and
                    // onConfirmResult closes the activity whatever the answer; other failures only
                    // show the server message.
                    if (bean.getCode() == 10013 || bean.getCode() == 10017 || bean.getCode() == 10018) {
                        RefundTipDialog.showRefundNotAllowed(ApplyRefundExhibitionActivity.this, new RefundConfirmCallback(RefundSubmitSubscriber.this));
                    } else {
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        }

        public void onConfirmResult(Boolean isConfirm) {
            ApplyRefundExhibitionActivity.this.finish();
        }
    }
}
