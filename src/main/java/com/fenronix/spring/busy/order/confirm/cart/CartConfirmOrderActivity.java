/*
 * Cart checkout screen: the presenter loads an order preview, showConfirmOrder draws it, and user
 * choices flow back to the presenter. Coupon picks from either the platform row or a hotel row
 * pass through CouponDialog, CouponSelectListener and applyCouponId, which asks the presenter to
 * reprice. The platformCouponSelecting and billHotelInfo fields are set just before the dialog
 * opens and decide which scope a pick belongs to. Submitting validates the contact fields, more
 * strictly when real-name authentication is needed, and then hands a parameter map to the
 * presenter. A successful order closes the screen.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.IdCardValidator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.widget.dialog.CouponDialog;
import com.fenronix.spring.widget.dialog.InvoiceRuleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CartConfirmOrderActivity extends BaseSwipeBackActivity<CartConfirmPresenter> implements CartConfirmView, CartConfirmListener {

    /**
     * Created on the first showConfirmOrder and reused after that; until then it is null, which
     * applyCouponId checks for.
     */
    private HotelBillAdapter hotelAdapter;

    @BindView(R.id.aScrollView)
    AScrollView aScrollView;

    @BindView(R.id.productRlv)
    RecyclerView productRlv;

    @BindView(R.id.platformCouponRootView)
    View platformCouponRootView;

    @BindView(R.id.tvPlatformCouponDesc)
    TextView tvPlatformCouponDesc;

    @BindView(R.id.tvIntegralDesc)
    TextView tvIntegralDesc;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.rlInvoiceRoot)
    RelativeLayout rlInvoiceRoot;

    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;

    @BindView(R.id.tvTotalSize)
    TextView tvTotalSize;

    @BindView(R.id.etRemarkView)
    EditText etRemarkView;

    @BindView(R.id.idCardRootView)
    View idCardRootView;

    @BindView(R.id.etPhoneView)
    EditText etPhoneView;

    @BindView(R.id.etIdCardView)
    EditText etIdCardView;

    @BindView(R.id.etContactView)
    EditText etContactView;

    @BindView(R.id.commitView)
    TextView commitView;

    @BindView(R.id.flagView1)
    View flagView1;

    @BindView(R.id.flagView2)
    View flagView2;

    @BindView(R.id.flagView3)
    View flagView3;

    public static void launch(Context context, CartConfirmParams params) {
        Intent intent = new Intent();
        // The params go under the "data" key that createPresenter reads back, so both places must
        // use the same key.
        intent.putExtra("data", params);
        BaseActivity.startActivityClearTask(context, intent, CartConfirmOrderActivity.class);
    }

    private void showCouponDialog(ArrayList<CouponBean> coupons, String selectedId) {
        // selectedId preselects a coupon in the dialog; the chosen id comes back through
        // CouponSelectListener to onCouponSelected.
        CouponDialog.showCouponDialog(this, selectedId, true, coupons, new CouponSelectListener(this));
    }

    /**
     * Public so that CouponSelectListener can reach it.
     */
    public void onCouponSelected(String couponId) {
        applyCouponId(couponId);
    }

    /**
     * Set to true by the platform row's click and to false by onHotelInfoClick, each time right
     * before the dialog opens, so the next pick is routed to the right scope.
     */
    private boolean platformCouponSelecting = false;
    /**
     * Hotel whose coupon dialog was opened last; each showConfirmOrder clears it so that a pick is
     * not stored on a bean from an older preview.
     */
    private BillHotelInfoBean billHotelInfo;

    /**
     * A platform pick goes to the presenter as the single id. A hotel pick is first stored on that
     * hotel's bean, and then the combined value from the adapter's getTempUseCouponIds is sent, so
     * the other hotels' current picks travel with it.
     */
    private void applyCouponId(String couponId) {
        if (platformCouponSelecting) {
            presenter.updateCouponIds(couponId);
        } else {
            //更新临时的选择
            if (billHotelInfo != null) {
                // When billHotelInfo is null, for example after a reload cleared it, the pick is
                // not stored but the adapter's ids are still sent.
                billHotelInfo.setTempUseCouponId(couponId);
            }
            // If the adapter does not exist yet, the presenter receives null.
            String tempIds = hotelAdapter != null ? hotelAdapter.getTempUseCouponIds() : null;
            //立即修改优惠券，导致价格变化
            presenter.updateCouponIds(tempIds);
        }
    }

    @Override
    public void onHotelInfoClick(BillHotelInfoBean bean) {
        ArrayList<CouponBean> coupons = bean.getCoupon_list();
        // Mark this as a hotel pick and remember the bean before opening the dialog. The dialog
        // preselects the coupon the server applied, not an earlier temporary pick.
        platformCouponSelecting = false;
        billHotelInfo = bean;
        showCouponDialog(coupons, bean.getUseCouponId());
    }

    @Override
    public void showConfirmOrder(CartConfirmOrderBean confirmOrder, boolean needAuth) {
        // The first call builds the layout manager and the adapter; later calls only swap in the
        // new preview list.
        if (hotelAdapter == null) {
            productRlv.setLayoutManager(new LinearLayoutManager(this));
            hotelAdapter = new HotelBillAdapter(confirmOrder.getPreview_list(),
                    needAuth, this);
            productRlv.setAdapter(hotelAdapter);
        } else {
            hotelAdapter.setNewData(confirmOrder.getPreview_list(), false);
        }
        //没有选择
        billHotelInfo = null;

        CartConfirmOrderBean.TotalBill bill = confirmOrder.getBill();
        // Without a bill the whole price block is skipped, so the coupon, points and total texts
        // keep their previous values.
        if (null != bill) {
            ArrayList<CouponBean> availables = bill.getPlatform_coupon();

            SpannableString couponSpanned;
            // Three cases: an applied platform coupon shows its discount as a negative amount;
            // otherwise, with for example 2 available coupons, the text shows that count as
            // available; otherwise a "none available" text is shown in a different colour.
            if (!TextUtils.isEmpty(bill.getSelectedCouponId())) {
                couponSpanned = new SpannableString("-¥" + bill.getPlatform_coupon_discount());
                couponSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, couponSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (availables != null && availables.size() > 0) {
                couponSpanned = new SpannableString(String.format("%s张可用", availables.size()));
                couponSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")), 0, couponSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                couponSpanned = new SpannableString("暂无可用");
                couponSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, couponSpanned.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            tvPlatformCouponDesc.setText(couponSpanned);
            // Each call replaces this listener, so a click always reads the coupons and selection
            // of the latest bill.
            platformCouponRootView.setOnClickListener(v -> {
                ArrayList<CouponBean> coupons = bill.getPlatform_coupon();
                platformCouponSelecting = true;
                showCouponDialog(coupons, bill.getSelectedCouponId());
            });

            //积分
            tvIntegralDesc.setText(String.format("+%s积分", bill.getIntegral()));

            //合计
            tvTotalSize.setText(String.format("共%s件", bill.getQuantity()));
            // The spans index the fixed prefix: characters 0 to 2 are the three-character label,
            // given a smaller size and colour, and character 3 is the currency sign at 14sp. The
            // amount after it keeps the view's own style. For example, "88.00" becomes the label,
            // the sign, then 88.00.
            SpannableString totalPayMoney = new SpannableString(String.format("合计：¥%s", bill.getPayment_amount()));
            totalPayMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalPayMoney.setSpan(new AbsoluteSizeSpan(13, true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalPayMoney.setSpan(new AbsoluteSizeSpan(14, true), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPayMoney.setText(totalPayMoney);
        }


        // Precondition: getOther() and its service provider text must be non-null here, because
        // both are dereferenced without a check.
        String tipStr = confirmOrder.getOther().getService_provider();
        // '@' marks the link. "A@B@C" shows A plain and B highlighted and clickable, and drops C.
        // "A@" splits into one part because trailing empty strings are removed, so the raw text
        // including '@' is shown.
        final String[] parts = tipStr.split("@");
        if (parts.length >= 2) {
            SpannableString stringBuilder = new SpannableString(parts[0] + parts[1]);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), parts[0].length(), parts[0].length() + parts[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the terms URL in H5Activity and passes the link text along.
                    H5Activity.launch(CartConfirmOrderActivity.this, confirmOrder.getOther().getScheduled_terms_url(), parts[1]);
                }

                // An empty override stops the default link styling (link colour and underline), so
                // the foreground colour span above stays visible.
                @Override
                public void updateDrawState(TextPaint ds) {
                }
            }, parts[0].length(), parts[0].length() + parts[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod, taps on the clickable span do nothing.
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            tvDescription.setText(stringBuilder);
        } else {
            tvDescription.setText(tipStr);
        }

        rlInvoiceRoot.setOnClickListener(v -> InvoiceRuleDialog.showInvoiceRule(CartConfirmOrderActivity.this, 2));

        //是否需要授权实名
        boolean authRequired = confirmOrder.needAuth();
        // INVISIBLE rather than GONE keeps each marker's space in the layout, so fields do not
        // shift when authentication is off.
        flagView1.setVisibility(authRequired ? View.VISIBLE : View.INVISIBLE);
        flagView2.setVisibility(authRequired ? View.VISIBLE : View.INVISIBLE);
        flagView3.setVisibility(authRequired ? View.VISIBLE : View.INVISIBLE);

        //指定预定用户联系人
        CartConfirmOrderBean.Option option = confirmOrder.getOption();
        // Each showConfirmOrder call writes these server values into the fields, replacing
        // whatever text they hold at that moment.
        if (null != option) {
            etContactView.setText(option.getLink_name());
            etPhoneView.setText(option.getLink_phone());
        }

        //提交订单
        commitView.setOnClickListener(v -> submitOrder(authRequired));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cart_confirm_order;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("确认订单");
        aScrollView.attachKeyboard(this, (int) DensityUtils.dp2px(50.0F));
        // The first load uses the same reload path as countdown expiry.
        onCountDownFinished();
    }


    @Override
    public void onSizeChanged(int count) {
        // Quantity changes reported through this callback go straight to the presenter.
        presenter.updateQuantity(count);
    }

    @Override
    protected void onCountDownFinished() {
        // When the countdown expires, the preview is fetched again.
        presenter.reload();
    }

    @Override
    protected CartConfirmPresenter createPresenter() {
        // Reads the "data" extra written by launch.
        return new CartConfirmPresenter(getIntent().getSerializableExtra("data"));
    }

    private void submitOrder(boolean needAuth) {
        String idCard = etIdCardView.getText().toString().trim();
        String contactName = etContactView.getText().toString().trim();
        String phone = etPhoneView.getText().toString().trim();
        // With authentication, the name, ID card and phone are checked in that order, and the
        // first failure stops with a toast and focuses its field. Without authentication only the
        // phone is checked, and only if it is filled in.
        if (needAuth) {
            if (TextUtils.isEmpty(contactName)) {
                ToastUtils.show("请输入联系人姓名");
                KeyboardUtils.showKeyboard(this, etContactView);
                // Places the cursor at the end of the field's current text.
                etContactView.setSelection(contactName.length());
                return;
            } else if (!IdCardValidator.isValidIdCard(idCard)) {
                ToastUtils.show("请输入有效的身份证号码");
                KeyboardUtils.showKeyboard(this, etIdCardView);
                etIdCardView.setSelection(idCard.length());
                return;
            } else if (!ValidatorUtils.isPhoneNumber(phone)) {
                ToastUtils.show("请输入有效的手机号");
                KeyboardUtils.showKeyboard(this, etPhoneView);
                etPhoneView.setSelection(phone.length());
                return;
            }
        } else if (!TextUtils.isEmpty(phone) && !ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etPhoneView);
            etPhoneView.setSelection(phone.length());
            return;
        }

        String remark = etRemarkView.getText().toString().trim();

        // All four keys are always sent, possibly as empty strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_card", idCard);
        params.put("link_name", contactName);
        params.put("link_phone", phone);
        params.put("remark", remark);
        presenter.commitOrder(params);
    }


    @Override
    public void onStockInsufficient(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showOrderResult(OrderBean order) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result carrying request code 222 closes the screen; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 222) {
            finish();
        }
    }
}
