/*
 * Drives the order confirmation screen for one product and time section. It reads the product data
 * and hotel id from the launching intent, builds a presenter from them, and then fills its views
 * from the data the presenter returns. bindOption fills the header, contact and refund text and
 * records whether a real-name ID is required. showConfirmOrder adds the bill and service-provider
 * sections, and showTimeSelector wires up the date picker. The chosen start date lives in the
 * app-wide cart manager: createPresenter reads it for the first check-in, and the date listener
 * overwrites it before asking the presenter to reload. validateAndSubmit checks the phone and,
 * when required, the ID card before handing the form to the presenter.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.library.util.IdCardValidator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.HotelSubProjectEntry;
import com.fenronix.spring.api.bean.v3.RefundRule;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.date.DateSelection;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.order.confirm.base.ConfirmOrderActivity;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.dialog.InvoiceRuleDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.spring.SpringTimeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmSpringOrderActivity extends ConfirmOrderActivity<ConfirmSpringOrderView, ConfirmSpringOrderPresenter> implements ConfirmSpringOrderView {
    @BindView(R.id.spring_time_view)
    SpringTimeView springTimeView;
    @BindView(R.id.to_spring_detail_view)
    View toSpringDetailView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.rl_phone_contacts)
    RelativeLayout rlPhoneContacts;
    @BindView(R.id.rl_invoice_root)
    RelativeLayout rlInvoiceRoot;

    @BindView(R.id.rl_buy_rule)
    LinearLayout rlBuyRule;
    @BindView(R.id.buy_rule_flow_layout)
    FlowLayout buyRuleFlowLayout;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Set from the intent in createPresenter and reused by the detail link and the time view.
     */
    private String hotelId;


    //订单时间
    @BindView(R.id.order_time_view)
    TextView orderTimeView;
    @BindView(R.id.time_root_view)
    View timeRootView;

    //账单
    @BindView(R.id.tv_product_name1)
    TextView tvProductName1;
    @BindView(R.id.tv_product_total_price)
    TextView tvProductTotalPrice;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_total_discount_amount)
    TextView tvTotalDiscountAmount;
    @BindView(R.id.tv_subtotal_price)
    TextView tvSubtotalPrice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_total_discount_amount1)
    TextView tvTotalDiscountAmount1;
    @BindView(R.id.tv_change_rule)
    TextView tvChangeRule;
    /**
     * Both come from splitting the intent data in createPresenter, and showTimeSelector reuses
     * them to configure the time view.
     */
    private String productId;
    private String timeSectionId;

    /**
     * The presenter's loadPriceCalendar reads the same cart manager, so a date stored here by the
     * time listener is the one it sees.
     */
    private DateSelection getSelectionManager() {
        return AppDataManager.getInstance().getCartManager();
    }
    private boolean needRealName;
    @Override
    public int getOrderType() {
        return 1;
    }

    /**
     * The extras are read back under these same keys in createPresenter.
     */
    public static void start(Context context, String data, String hotelId) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("hotel_id", hotelId);
        BaseActivity.startActivityClearTask(context, intent, ConfirmSpringOrderActivity.class);
    }

    @SuppressLint("DefaultLocale")
    private void showBill(final ConfirmOrderBean data) {
        tvProductName1.setText(data.getBill().getProduct_name());
        tvProductTotalPrice.setText(AppUtils.priceSpan(12, data.getBill().getProduct_total_amount()));
        tvQuantity.setText(data.getProduct().getShow_unit());
        // The first discount row is hidden whenever the bill is shown.
        tvTotalDiscountAmount.setVisibility(View.GONE);
        // Span offsets depend on the fixed prefix. For a pay money of 128.00 the text is "小计
        // ¥128.00": chars 0–1 (the label) get 14dp, the space at 2 gets no span, the ¥ at 3 gets
        // 12dp, and 4 to the end ("128.00") gets 25dp. Changing the prefix means moving these
        // indexes.
        SpannableString ss = new SpannableString("小计 ¥" + data.getBill().getPayMoney());
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(25, true), 4, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSubtotalPrice.setText(ss);
    }

    @SuppressLint("DefaultLocale")
    private void showServiceInfo(final ConfirmOrderBean data) {
        // "@" splits plain text from the link label. For "Served by @Terms" the view shows "Served
        // by Terms", with "Terms" colored and clickable. Any part after a second "@" is dropped,
        // and text with no "@" is shown as-is.
        String service_provider = data.getOther().getService_provider();
        final String[] params = service_provider.split("@");
        if (params.length >= 2) {
            SpannableString spannableString = new SpannableString(params[0] + params[1]);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#77ACD8")),
                    params[0].length(), params[0].length() + params[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                // Left empty so the default link styling is not applied, which keeps the
                // foreground span's color and adds no underline.
                @Override
                public void updateDrawState(TextPaint ds) {

                }

                @Override
                public void onClick(View widget) {
                    // Opens the terms URL from the same response and passes the link label along.
                    H5Activity.launch(ConfirmSpringOrderActivity.this, data.getOther().getScheduled_terms_url()
                            , params[1]);
                }
            }, params[0].length(), params[0].length() + params[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the clickable span would never receive taps.
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            tvDescription.setText(spannableString);
        } else {
            tvDescription.setText(service_provider);
        }
        rlInvoiceRoot.setOnClickListener(v -> InvoiceRuleDialog.showInvoiceRule(ConfirmSpringOrderActivity.this, 2));

        // The total uses the same pay money as the subtotal, with the "合计：¥" prefix drawn at 14.
        PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
        priceBuilder.setValue(data.getBill().getPayMoney());
        priceBuilder.setSymbolSize(14);
        priceBuilder.setSymbol("合计：¥");
        tvPayMoney.setText(priceBuilder.build());
    }

    @Override
    public void bindOption(ConfirmOrderBean option) {
        // Base binding runs first; everything after it only overrides or adds view content.
        super.bindOption(option);

        if (mTitleNameView != null)
            mTitleNameView.setText(option.getHotel().getName());
        tvTips.setText(option.getOther().getTips());
        // A TextView only runs a marquee while selected, so this lets long tips scroll if the
        // layout enables one.
        tvTips.setSelected(true);
        tvProductName.setText(option.getProduct().getName());

        // A null or empty time section hides the whole time row instead of showing a blank one.
        if (TextUtils.isEmpty(option.getTime_section())) {
            timeRootView.setVisibility(View.GONE);
        } else {
            orderTimeView.setText(option.getTime_section());
            timeRootView.setVisibility(View.VISIBLE);
        }
        int quantity = option.getOption().getQuantity();
        // Replaces the quantity of 1 given at construction with the server's value, so later
        // reloads and the submit use it.
        presenter.setQuantity(quantity);

        // The phone is prefilled only when the field is empty, so text the user already typed
        // survives a reload of the options.
        if (TextUtils.isEmpty(getPhoneEdit().getText().toString()) &&
                !TextUtils.isEmpty(option.getOption().getPhone()))
            getPhoneEdit().setText(option.getOption().getPhone());
        // Picking a contact first asks for the contacts permission; ContactPermissionCallback
        // opens the picker once everything is granted.
        rlPhoneContacts.setOnClickListener(v -> {
            PermissionRequests.requestContacts(ConfirmSpringOrderActivity.this, new ContactPermissionCallback(this));
        });

        // Read by validateAndSubmit; until this runs it stays false and the ID card check is skipped.
        needRealName = option.needRealName();

        // Each refund rule becomes one "label:value" line; two rules give "A:x" and "B:y" on
        // separate lines. With no rules, the view keeps whatever text it already had.
        List<RefundRule> back_explain = option.getProduct().getBack_explain();
        if (back_explain != null && back_explain.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (RefundRule rule : back_explain) {
                if (buffer.length() > 0) {
                    buffer.append("\n");
                }
                buffer.append(rule.getLabel() + ":" + rule.getValue());
            }
            tvChangeRule.setText(buffer.toString());
        }
    }

    @Override
    protected ConfirmSpringOrderPresenter createPresenter() {
        // These extras are the ones written by start(); the data string also feeds the detail link
        // and the id split below.
        hotelId = getIntent().getStringExtra("hotel_id");
        String data = getIntent().getStringExtra("data");
        toSpringDetailView.setOnClickListener(v -> SpringSkuActivity.launch(this, data, false, hotelId));
        // Index 0 is the product id and index 1 the time section id. The same pair is passed
        // twice: once for the order params and once for the price calendar query.
        String[] ids = HotelSubProjectEntry.getIds(data);
        productId = ids[0];
        timeSectionId = ids[1];

        // The initial quantity is 1, and check-in is the full date of the cart manager's current
        // start date.
        return new ConfirmSpringOrderPresenter(productId, timeSectionId, 1, getSelectionManager().getStartDate().getFullDate(), hotelId,
                productId, timeSectionId);
    }

    public void startContactPicker() {
        Intent contactPicker = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 marks the result of the contact pick.
        startActivityForResult(contactPicker, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_spring_order;
    }

    @Override
    public void showConfirmOrder(ConfirmOrderBean data) {
        // Base handling runs first, then this screen's bill and provider sections, both built from
        // the same response.
        super.showConfirmOrder(data);
        showBill(data);
        showServiceInfo(data);
    }

    @Override
    protected void initView() {
        if (mTitleNameView != null)
            mTitleNameView.setText("确认订单");
        super.initView();
        onCountDownFinished();
    }

    @Override
    public void validateAndSubmit() {
        // The phone is checked first, so at most one error toast shows per tap. On failure the
        // keyboard opens on the field with the cursor at the end.
        String phone = getPhoneEdit().getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            KeyboardUtils.showKeyboard(this, getPhoneEdit());
            getPhoneEdit().setSelection(phone.length());
            return;
        }

        // Stays null unless real-name is required, and that null is still put under card_number.
        String idCard = null;
        if (needRealName) {
            idCard = etIdCard.getText().toString().trim();
            if (!IdCardValidator.isValidIdCard(idCard)) {
                ToastUtils.show("请输入有效的身份证号");
                KeyboardUtils.showKeyboard(ConfirmSpringOrderActivity.this, etIdCard);
                etIdCard.setSelection(etIdCard.length());
                return;
            }
        }

        final HashMap<String, Object> submitParams = new HashMap<>();
        submitParams.put("card_number", idCard);
        submitParams.put("remark", etRemark.getText().toString().trim());
        submitParams.put("phone", phone);
        presenter.submitOrder(submitParams);
    }

    @Override
    public void showTimeSelector(ArrayList<CalendarDay> dateInfos, CalendarDay startDate) {
        // The time view gets the same hotel, product and time section ids used for the price
        // calendar, plus the start date the presenter captured.
        springTimeView.setData(dateInfos, hotelId, productId, true
                , startDate, true, timeSectionId);
        // A picked day is stored in the cart manager first, then its full date goes to
        // changeCheckIn, which updates check_in and reloads the confirmation.
        springTimeView.setSelectTimeListener(day -> {
            getSelectionManager().setStartDate(day);
            presenter.changeCheckIn(getSelectionManager().getStartDate().getFullDate());
        });
    }
}
