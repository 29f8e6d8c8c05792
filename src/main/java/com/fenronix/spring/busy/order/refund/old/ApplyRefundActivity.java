/*
 * Lets the user apply for a refund. initView wires keyboard handling and the submit button, reads
 * the id and type from the intent, then loads the refund page. bindRefundPage fills the ticket
 * codes, amounts and reason list. Submitting needs a selected reason, then goes from the confirm
 * dialog through SubmitConfirmListener to onSubmitConfirmed and submitRefund. That call posts the
 * reasons and, on success, opens RefundResultActivity with the same id and type. While the
 * keyboard is up, fackView's bottom padding grows by keyboardHeight so the focused field can
 * scroll above it, and paddingAnimator shrinks it back to 0 when the keyboard hides.
 */
package com.fenronix.spring.busy.order.refund.old;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import com.fenronix.spring.api.bean.RefundPageBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import io.reactivex.Observable;

import java.util.HashMap;

public class ApplyRefundActivity extends BaseSwipeBackActivity {
	@BindView(R.id.refundPageTips)
	TextView refundPageTips;
	@BindView(R.id.refundPageOrderCodeTitle)
	TextView refundPageOrderCodeTitle;
	@BindView(R.id.refundPageRlvCode)
	RecyclerView refundPageRlvCode;
	@BindView(R.id.refundPageRefundMoney)
	TextView refundPageRefundMoney;
	@BindView(R.id.refundInfoRootView)
	View refundInfoRootView;
	@BindView(R.id.totalMoneyView)
	TextView totalMoneyView;
	@BindView(R.id.reduceRView)
	TextView reduceRView;
	@BindView(R.id.reduceMoneyView)
	TextView reduceMoneyView;
	@BindView(R.id.refundTipsView)
	TextView refundTipsView;
	@BindView(R.id.refundProduct1RootView)
	View refundProduct1RootView;
	@BindView(R.id.refundProduct2RootView)
	View refundProduct2RootView;
	@BindView(R.id.rlvProducts)
	RecyclerView rlvProducts;
	@BindView(R.id.total2MoneyView)
	TextView total2MoneyView;
	@BindView(R.id.refundPageRefundWay)
	TextView refundPageRefundWay;
	@BindView(R.id.refundPageRefundTitle)
	TextView refundPageRefundTitle;
	@BindView(R.id.refundPageRlvReason)
	RecyclerView refundPageRlvReason;
	@BindView(R.id.refundPageReason)
	ClearEditText refundPageReason;
	@BindView(R.id.refundPageCommit)
	TextView refundPageCommit;
	@BindView(R.id.fackView)
	LinearLayout fackView;
	@BindView(R.id.scrollView)
	AScrollView scrollView;


	/**
	 * Set from the intent in initView (default 1). Values 1 to 5 choose the page endpoint, which
	 * sections bindRefundPage shows, and the submit endpoint.
	 */
	private int refundType = 0;
	/**
	 * Null until the page has loaded. While null, the commit check does not require a reason.
	 */
	private CouponPickAdapter reasonAdapter;
	private CouponSelectAdapter ticketCodeAdapter;
	private String dataId;
	private KeyboardHelper keyboardHelper;
	/**
	 * Uses the last known keyboardHeight and compares it with the distance from the view's top to
	 * the screen bottom. For example, with a 2000 px screen, a view top at 1500 and keyboardHeight
	 * 1000, the gap is 500 and the view scrolls up by 500.
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				fackView.setPadding(0, 0, 0, keyboardHeight);
				if (v != null) {
					int[] location = new int[2];
					v.getLocationInWindow(location);
					int offset = DensityUtils.getScreenHeight() - location[1];
					offset = keyboardHeight - offset;
					if (offset > 0) {
						scrollView.scrollBy(0, offset);
					}
				}

			}
		}
	};
	/**
	 * Starts at half the screen height in initView and is replaced by the measured keyboard height
	 * plus 90 dp each time the keyboard shows.
	 */
	private int keyboardHeight;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund;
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
		int padding = (int) DensityUtils.dp2px(this, 90);
		keyboardHeight = DensityUtils.getScreenHeight() / 2;
		// Clearing focus on hide means the next tap on the reason field fires focusListener again.
		keyboardHelper = KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
			@Override
			public void onKeyboardHidden(int newKeyboardHeight) {
				View focusView = getCurrentFocus();
				if (focusView != null) {
					focusView.clearFocus();
				}
				resetPaddingAnimated();
			}

			@Override
			public void onKeyboardShow(int newKeyboardHeight) {
				// A running reset animation is cancelled first; otherwise its updates would
				// overwrite the padding set just below.
				if (paddingAnimator != null) {
					paddingAnimator.cancel();
				}
				// For example, an 800 px keyboard plus 270 px of padding (90 dp at 3x density)
				// gives 1070 px.
				keyboardHeight = newKeyboardHeight + padding;
				fackView.setPadding(0, 0, 0, keyboardHeight);
				View focusView = getCurrentFocus();
				if (focusView != null) {
					int[] location = new int[2];
					focusView.getLocationInWindow(location);
					int top = DensityUtils.getScreenHeight() - location[1];
					int scrollY = keyboardHeight - top;
					if (scrollY > 0) {
						scrollView.scrollBy(0, scrollY);
					}
				}
			}
		});
		refundPageReason.setOnFocusChangeListener(focusListener);
		refundPageCommit.setOnClickListener(v -> {
			// Only a selection in the reason list satisfies this check; typed text alone does not.
			if (reasonAdapter != null && TextUtils.isEmpty(reasonAdapter.getSelectedText())) {
				ToastUtils.show("请选择退款原因");
				return;
			}

			// The dialog opens only when ConfirmDialog.canShow() allows it, otherwise the tap does
			// nothing.
			if (ConfirmDialog.canShow()) {
				ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
				dialogBuilder.setMessage("确定申请退款么？");
				dialogBuilder.setListener(new SubmitConfirmListener(this));
				dialogBuilder.show();
			}
		});
		// Both values are stored before the first load because onCountDownFinished and
		// submitRefund both read them.
		dataId = getIntent().getStringExtra("data");
		refundType = getIntent().getIntExtra("type", 1);
		onCountDownFinished();
	}

	@Override
	protected void onCountDownFinished() {
		showLoading();
		Observable refundPageBeanObservable;
		// Type 2 and 3 use the card order service, type 4 uses refundLocalLife, and any other type
		// uses getRefund.
		if (refundType == 2) {
			refundPageBeanObservable = RequestUtils.getCardOrderService().getDetailRefundPage(dataId);
		} else if (refundType == 3) {
			refundPageBeanObservable = RequestUtils.getCardOrderService().getAppointmentRefundPage(dataId);
		} else if (refundType == 4) {
			refundPageBeanObservable = RequestUtils.getOrderApi().refundLocalLife(dataId);
		} else {
			refundPageBeanObservable = RequestUtils.getOrderApi().getRefund(dataId);
		}
		RequestUtils.applyDataTransformer(refundPageBeanObservable, bindUntilDestroyView())
				.subscribe(new BaseObserver<RefundPageBean>() {
					@Override
					protected void showError(ApiException e) {
						super.showError(e);
						// super.showError runs first in both branches. For these three codes the
						// page closes without showing the error; any other error goes to the
						// activity's showError.
						if (e.getCode() == 10013 || e.getCode() == 10017 || e.getCode() == 10018) {
							hideLoading();
							finish();
						} else {
							ApplyRefundActivity.this.showError(e);
						}
					}

					@Override
					public void onNext(RefundPageBean bean) {
						// The page is bound before loading is hidden.
						bindRefundPage(bean);
						hideLoading();
					}
				});
	}

	@SuppressLint("SetTextI18n")
	private void bindRefundPage(RefundPageBean bean) {
		// Types 1 and 4 get the tips text and a non-selectable code list. Type 5 gets its own
		// title with the flag set to true. Types 2 and 3 leave these views as the layout defines
		// them.
		if (refundType == 1 || refundType == 4) {
			refundPageTips.setText("您的积分和抵用券会原路退回原账户");
			SpannableString spannableString = new SpannableString("订单券码");
			spannableString.setSpan(new AbsoluteSizeSpan(14, true), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			refundPageOrderCodeTitle.setText(spannableString);
			refundPageRlvCode.setLayoutManager(new LinearLayoutManager(this));
			ticketCodeAdapter = new CouponSelectAdapter(bean.getTicket_code(), false);
			refundPageRlvCode.setAdapter(ticketCodeAdapter);
			refundPageTips.setVisibility(View.VISIBLE);
			refundPageOrderCodeTitle.setVisibility(View.VISIBLE);
			refundPageRlvCode.setVisibility(View.VISIBLE);
		} else if (refundType == 5) {
			SpannableString spannableString = new SpannableString("展位订单");
			refundPageOrderCodeTitle.setText(spannableString);
			refundPageRlvCode.setLayoutManager(new LinearLayoutManager(this));
			ticketCodeAdapter = new CouponSelectAdapter(bean.getTicket_code(), true);
			refundPageRlvCode.setAdapter(ticketCodeAdapter);
			refundPageTips.setVisibility(View.VISIBLE);
			refundPageOrderCodeTitle.setVisibility(View.VISIBLE);
			refundPageRlvCode.setVisibility(View.VISIBLE);
		}
		// Types 4 and 5 show the product list with a total. All others show a single amount and,
		// optionally, the refund breakdown.
		if (refundType == 4 || refundType == 5) {
			refundProduct1RootView.setVisibility(View.GONE);
			refundProduct2RootView.setVisibility(View.VISIBLE);
			// Because the spans are inclusive-exclusive, text appended later does not extend them.
			// The colour covers only the prefix, the 14 dp size covers the prefix and ¥, and the
			// amount keeps the view's own style.
			SpannableStringBuilder builder = new SpannableStringBuilder("共计可退 ");
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append("¥");
			builder.setSpan(new AbsoluteSizeSpan(14, true), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(bean.getAmount());
			total2MoneyView.setText(builder);
			rlvProducts.setLayoutManager(new LinearLayoutManager(this));
			rlvProducts.setAdapter(new RefundProductAdapter(bean.getRefundList()));
		} else {
			refundProduct2RootView.setVisibility(View.GONE);
			refundProduct1RootView.setVisibility(View.VISIBLE);
			PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
			priceSpanBuilder.setValueWithSize(bean.getAmount(), 16);
			refundPageRefundMoney.setText(priceSpanBuilder.build());
			// The breakdown is shown only when showRefundInfo() is true and step_cancle_content is
			// present; in every other case it is hidden.
			if(bean.showRefundInfo()){
				RefundPageBean.RefundInfo refundInfo = bean.getStep_cancle_content();
				if (refundInfo != null) {
					totalMoneyView.setText("¥" + refundInfo.getTotalAmount());
					reduceRView.setText(refundInfo.getRefundRatio() + "%");
					reduceMoneyView.setText("¥" + refundInfo.getReduceAmount());
					refundTipsView.setText(refundInfo.getTips());
					refundInfoRootView.setVisibility(View.VISIBLE);
				} else {
					refundInfoRootView.setVisibility(View.GONE);
				}
			}else{
				refundInfoRootView.setVisibility(View.GONE);
			}
		}
		// The first four characters keep the default style, and from index 4 to the end the text
		// is 12 dp and #EE5124.
		SpannableString spannableString = new SpannableString("原路退回（1-7个工作日内退款到原支付方）");
		spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5124")), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		refundPageRefundWay.setText(spannableString);
		// Everything after the first four characters is set to 14 dp.
		SpannableString reasonTitle = new SpannableString("退款原因（至少选1项）");
		reasonTitle.setSpan(new AbsoluteSizeSpan(14, true), 4, reasonTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		refundPageRefundTitle.setText(reasonTitle);
		refundPageRlvReason.setLayoutManager(new LinearLayoutManager(this));
		// A new adapter is built on each load, so a reload drops any earlier selection.
		reasonAdapter = new CouponPickAdapter(bean.getReason());
		refundPageRlvReason.setAdapter(reasonAdapter);
	}

	@Override
	protected void onDestroy() {
		// The keyboard listener is removed before the activity is torn down, so its callbacks stop
		// touching views after destruction.
		if(keyboardHelper != null){
			keyboardHelper.unregister();
			keyboardHelper = null;
		}
		super.onDestroy();
	}

	/**
	 * Receives the confirm dialog's result through SubmitConfirmListener, and only a true result
	 * sends the request.
	 */
	public void onSubmitConfirmed(Boolean confirmed) {
		if (confirmed) {
			submitRefund();
		}
	}

	private void submitRefund() {
		showLoading();
		HashMap<String, Object> params = new HashMap<>();
		// The selected reason comes first, then a comma, then the typed text. For example, "A"
		// plus "B" gives "A,B", and with nothing selected it gives just "B".
		StringBuffer reason = new StringBuffer();
		if (reasonAdapter != null) {
			reason.append(reasonAdapter.getSelectedText());
		}
		String typedReason = this.refundPageReason.getText().toString().trim();
		if (!TextUtils.isEmpty(typedReason)) {
			if (reason.length() > 0) {
				reason.append(",");
			}
			reason.append(typedReason);
		}
		params.put("reason", reason.toString());
		Observable applyRefundObservable;
		// Type 2 sends the id as order_detail_id and type 3 as appointment_id. Every other type,
		// including 4 and 5, sends order_id to applyRefund.
		if (refundType == 2) {
			params.put("order_detail_id", dataId);
			applyRefundObservable = RequestUtils.getCardOrderService().applyDetailRefund(new JsonRequestBody(params));
		} else if (refundType == 3) {
			params.put("appointment_id", dataId);
			applyRefundObservable = RequestUtils.getCardOrderService().applyAppointmentRefund(new JsonRequestBody(params));
		} else {
			params.put("order_id", dataId);
			applyRefundObservable = RequestUtils.getOrderApi().applyRefund(new JsonRequestBody(params));
		}
		// Success and refusal both arrive in onNext as a BaseBean carrying a success flag, a code
		// and a message.
		RequestUtils.applyTransformer(applyRefundObservable, bindToLifecycle())
				.subscribe(new BaseObserver<BaseBean>() {
					@Override
					protected void showError(ApiException e) {
						super.showError(e);
						hideLoading();
					}

					@Override
					public void onNext(BaseBean bean) {
						hideLoading();
						// A null body only hides loading and leaves the page open.
						if (bean == null) {
							return;
						}
						if (bean.isSuccess()) {
							ToastUtils.show(bean.getMsg());
							// The result page gets the same id and type, so it asks the matching
							// endpoint for progress.
							RefundResultActivity.startWithType(dataId, ApplyRefundActivity.this, refundType);
							finish();
						} else {
							if (bean.getCode() == 10013 || bean.getCode() == 10017 || bean.getCode() == 10018) {
								// For these three codes a tip dialog is shown, and
								// ActivityFinishListener closes this page once it reports back.
								RefundTipDialog.showRefundNotAllowed(ApplyRefundActivity.this, new ActivityFinishListener(ApplyRefundActivity.this));
							} else {
								ToastUtils.show(bean.getMsg());
							}
						}
					}
				});
	}

	/**
	 * Shared by resetPaddingAnimated, which starts it, and onKeyboardShow, which cancels it.
	 */
	private ValueAnimator paddingAnimator;

	/**
	 * Animates fackView's bottom padding from its current value to 0 over 300 ms. Because the
	 * start value is read at call time, an interrupted animation continues from where it stopped.
	 */
	private void resetPaddingAnimated() {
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
}
