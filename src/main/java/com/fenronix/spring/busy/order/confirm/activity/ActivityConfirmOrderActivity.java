/*
 * Order confirmation screen for activity products: it collects the chosen package specs, contact
 * name, phone and remark, shows the previewed bill, and submits through ConfirmOrderPresenter.
 * launch waits for the login check; initView then copies the intent extras into the presenter.
 * Each preview reply arrives in showConfirmOrder, which rebuilds the package list, gift list,
 * total and tips. A package change waits in pendingSpecsContent until the preview succeeds, and
 * showError reports the failure back to the adapter. After submitting, showOrder sends the user to
 * payment or to the no-payment screen.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.api.bean.v3.ActivityGiveBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.order.confirm.base.ConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.base.OrderConfirmView;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.busy.pay.free.PayFreeActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 订单提交
 */
public class ActivityConfirmOrderActivity extends ConfirmOrderActivity<OrderConfirmView, ConfirmOrderPresenter> implements OrderConfirmView, ItemClickListener {
    @BindView(R.id.tv_act_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_date)
    TextView tvActivityDate;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.tv_pay)
    TextView tvPayMoney;
    @BindView(R.id.tv_promotion_tips)
    TextView promotionTipsView;
    @BindView(R.id.relat_give)
    View giveRootView;
    @BindView(R.id.rlv_give)
    RecyclerView giveRlv;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.relative_bottom_tip)
    View bottomTipRootView;
    @BindView(R.id.tv_bottom_tip)
    TextView bottomTipView;
    @BindView(R.id.tv_go_activity_page)
    TextView goActivityPage;
    /**
     * Specs JSON from the launch intent; setupSpecsList passes it to the adapter on every rebuild
     * to mark the selected packages.
     */
    private String specsContent;
    private SkuSpecsAdapter specsAdapter;
    private ActivityGiveAdapter giveAdapter;
    private int skuType;
    /**
     * Specs chosen by the user but not yet confirmed by a successful preview; set in
     * onSpecsSelected and cleared in showConfirmOrder.
     */
    private String pendingSpecsContent;
    /**
     * Promotion from the launch intent, kept so that showOrder can hand it to the payment screen;
     * null when the extra is missing or of another type.
     */
    private PromotionBean promotion;

    public static void launch(Context context, String productId, int skuType, String skuDataJson, PromotionBean promotion) {
        // The screen is started from the onFinished callback of requireLogin rather than directly;
        // the promotion travels under the "show_category" key that initView reads back.
        LoginManager.instance.requireLogin(context, new LoginManager.LoginCallback() {

            @Override
            public void onFinished() {
                Intent intent = new Intent();
                intent.putExtra("data", skuDataJson);
                intent.putExtra("sku_type", skuType);
                intent.putExtra("product_id", productId);
                intent.putExtra("show_category", promotion);
                BaseActivity.startActivityClearTask(context, intent, ActivityConfirmOrderActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_activity_confirm_order;
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    public void showConfirmOrder(ConfirmOrderBean data) {
        super.showConfirmOrder(data);
        //更改规格成功
        if (!TextUtils.isEmpty(pendingSpecsContent)) {
            presenter.setSpecsContent(pendingSpecsContent);
            pendingSpecsContent = null;
        }
        showOrderInfo(data);
        if (specsAdapter != null) {
            // Passes true to the adapter after a successful preview; showError passes false.
            specsAdapter.applySelection(true);
        }

    }

    @Override
    public void showError(ApiException exception) {
        if (specsAdapter != null) {
            // Tells the adapter the preview failed before the base class handles the error.
            specsAdapter.applySelection(false);
        }
        super.showError(exception);
    }

    /**
     * 友情赠送
     */
    private void showGiveList(final ConfirmOrderBean bean) {
        ConfirmOrderBean.ActivityInfoBean activityInfo = bean.getActivityInfo();
        if (activityInfo != null) {
            List<ActivityGiveBean> giveList = activityInfo.getActivityGives();
            // A missing or empty gift list hides the section; otherwise the adapter is created
            // once and only given new data on later previews.
            if (giveList != null && giveList.size() > 0) {
                if (giveAdapter == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    giveRlv.setLayoutManager(linearLayoutManager);
                    giveAdapter = new ActivityGiveAdapter(giveList);
                    giveRlv.setAdapter(giveAdapter);
                } else {
                    giveAdapter.setNewData(giveList, false);
                }
                giveRootView.setVisibility(View.VISIBLE);
                return;
            }
        }
        giveRootView.setVisibility(View.GONE);
    }

    private void showOrderInfo(ConfirmOrderBean data) {
        // Name, date and the package list are filled only when isStatusViewEnabled() returns true;
        // gifts, total and tips are refreshed on every preview.
        if (isStatusViewEnabled()) {
            tvActivityName.setText(data.getBill().getActivityName());
            tvActivityDate.setText(data.getOption().getActivityDate());
            setupSpecsList(data);
        }
        showGiveList(data);
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(data.getBill().getPayMoney());
        builder.setSymbolSize(12);
        builder.setPrefix("合计：");
        SpannableStringBuilder money = builder.build();
        // Sets the first three characters, the length of the 合计： prefix, to 16dp.
        money.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPayMoney.setText(money);
        tvPayMoney.setVisibility(View.VISIBLE);
        ConfirmOrderBean.ActivityInfoBean activityInfo = data.getActivityInfo();
        //拼单节省金额提示
        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.getCollageSaveMoney())) {
            String tip = String.format("拼单无需等待，立省%s元", NumberUtils.formatPrice(activityInfo.getCollageSaveMoney()));
            SpannableString str = new SpannableString(tip);
            // Red runs from index 9, where %s starts after the nine-character lead text, to one
            // before the end, leaving the trailing 元 uncoloured; if the formatted amount is 12.50,
            // the tip is 15 characters long and indices 9 to 13 are red.
            str.setSpan(new ForegroundColorSpan(Color.RED), 9, str.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bottomTipView.setText(str);
            // The link just closes this screen.
            goActivityPage.setOnClickListener(v -> finish());
            bottomTipRootView.setVisibility(View.VISIBLE);
        } else {
            bottomTipRootView.setVisibility(View.GONE);
        }
        PromotionBean bean = data.getOption();
        //定金说明
        if (bean != null && activityInfo != null && TextUtils.equals(bean.getPromotionType(), "3") && TextUtils.isEmpty(bean.getBusinessId())) {
            promotionTipsView.setText(activityInfo.getDepositInfo().getDesc());
        } else {
            promotionTipsView.setVisibility(View.GONE);
        }
    }

    private void setupSpecsList(ConfirmOrderBean data) {
        PromotionBean option = data.getOption();
        ConfirmOrderBean.ActivityInfoBean activityInfo = data.getActivityInfo();
        boolean enableSpecChanged;
        String headTag = null;
        // The promotion type decides whether packages may be changed and which tag goes before the
        // price. Type 2 allows changes and tags 团长价 when there is no business id and the first sku
        // has a head price. Type 3 with a business id locks changes and tags 尾款; without one it
        // allows changes and tags 定金. Type 4 locks changes with no tag, and any other type allows
        // changes.
        String promotionType = option.getPromotionType();
        if (TextUtils.equals(promotionType, "2")) {//拼团
            //开团时显示团长价
            enableSpecChanged = true;
            if (TextUtils.isEmpty(option.getBusinessId()) && activityInfo != null) {
                List<ConfirmOrderBean.SkuSpecsBean> skuSpecs = activityInfo.getSkuSpecs();
                if (skuSpecs != null && skuSpecs.size() > 0 && skuSpecs.get(0).isHeadPrice()) {
                    headTag = "团长价 ";
                }
            }
        } else if (TextUtils.equals(promotionType, "3")) {//定金
            if (!TextUtils.isEmpty(option.getBusinessId())) {
                enableSpecChanged = false;
                headTag = "尾款 ";
            } else {
                enableSpecChanged = true;
                headTag = "定金 ";
            }

        } else if (TextUtils.equals(promotionType, "4")) {
            enableSpecChanged = false;
        } else {
            enableSpecChanged = true;
        }
        // Without activity info, the list and specsAdapter stay as they were.
        if (activityInfo != null) {
            rlv.setLayoutManager(new LinearLayoutManager(this));
            List<ConfirmOrderBean.SkuSpecsBean> skus = SkuSpecsAdapter.parseSelectedSkus(specsContent, activityInfo.getSkuSpecs(), enableSpecChanged);
            specsAdapter = new SkuSpecsAdapter(skus, enableSpecChanged, headTag, this);
            rlv.setAdapter(specsAdapter);
        }
    }

    /**
     * 更改套餐
     */
    public void onSpecsSelected(String skuData) {
        //拿到对应的skuId去刷新页面
        if (TextUtils.isEmpty(skuData)) {
            // An empty selection is handled without a request: the presenter's specs are cleared,
            // the bill is reset through bindBill(null), the total shows 0.0 and the price detail
            // is hidden.
            presenter.setSpecsContent(null);
            if (specsAdapter != null) {
                specsAdapter.applySelection(true);
            }
            bindBill(null);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValue(0.0);
            builder.setSymbolSize(12);
            builder.setPrefix("合计：");
            tvPayMoney.setText(builder.build());
            getLlPriceDetailView().setVisibility(View.INVISIBLE);
            return;
        }
        // A non-empty selection is kept pending while a new preview is requested; showConfirmOrder
        // or showError settles it later.
        pendingSpecsContent = skuData;
        presenter.refreshSpecs(skuData);
    }

    @Override
    public int getOrderType() {
        // Sku type from the launch intent, also passed to both payment screens in showOrder.
        return skuType;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleNameView.setText("填写购买人信息");
        getLlPriceDetailView().setVisibility(View.INVISIBLE);
        String userInfo = SpUtils.getString("USER_INFO");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo bean = GsonUtils.fromJson(userInfo, UserInfo.class);
            if (bean != null) {
                etPerson.setText(bean.getNickname());
                getPhoneEdit().setText(bean.getPhone());
            }
        }
        bottomTipRootView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#f9e2c2"), Color.parseColor("#f5d5ae")}));
        Intent intent = getIntent();
        // Falls back to 6 when the launcher gave no sku type.
        skuType = getIntent().getIntExtra("sku_type", 6);
        //特殊处理sku信息
        String productId = intent.getStringExtra("product_id");
        // The product id goes under sku_id, and pay_pattern is always 1.
        presenter.putExtra("sku_id", productId);
        presenter.putExtra("sku_type", skuType);
        presenter.putExtra("pay_pattern", 1);
        specsContent = intent.getStringExtra("data");
        presenter.putExtra("specs_content", specsContent);
        Serializable serializableExtra = intent.getSerializableExtra("show_category");
        // Promotion fields are sent only when the extra is a PromotionBean; instanceof already
        // excludes null.
        if (serializableExtra != null && (serializableExtra instanceof PromotionBean)) {
            promotion = (PromotionBean) serializableExtra;
            //添加活动信息
            presenter.putExtra("promotion_type", promotion.getPromotionType());
            presenter.putExtra("promotion_id", promotion.getPromotionId());
            presenter.putExtra("business_id", promotion.getBusinessId());
        }
        onCountDownFinished();
    }

    @Override
    public void validateAndSubmit() {
        // Checks run in the order specs, contact, phone and stop at the first failure. A failed
        // check shows a toast, opens the keyboard on the field and puts the cursor at the end of
        // its text.
        String skuData = specsAdapter != null ? specsAdapter.getSelectedSkusJson() : null;
        if (TextUtils.isEmpty(skuData)) {
            ToastUtils.show("请选择套餐");
            return;
        }
        final String person = etPerson.getText().toString().trim();
        if (TextUtils.isEmpty(person)) {
            ToastUtils.show("请输入联系人");
            KeyboardUtils.showKeyboard(this, etPerson);
            etPerson.setSelection(person.length());
            return;
        }
        final String phone = getPhoneEdit().getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            KeyboardUtils.showKeyboard(this, getPhoneEdit());
            getPhoneEdit().setSelection(phone.length());
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The specs sent are the adapter's current selection, not the launch value in
        // specsContent.
        params.put("specs_content", skuData);
        params.put("link_name", person);
        params.put("link_phone", phone);
        params.put("remark_message", etRemark.getText().toString().trim());
        presenter.submitOrder(params);
    }

    @Override
    protected void onDestroy() {
        // Both adapters are released and dropped before super.onDestroy runs.
        if (specsAdapter != null) {
            specsAdapter.release();
            specsAdapter = null;
        }
        if (giveAdapter != null) {
            giveAdapter.release();
            giveAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object obj) {
        // Item clicks from SkuSpecsAdapter carry the selected specs JSON as a String.
        onSpecsSelected((String) obj);
    }

    @Override
    public void showOrder(OrderBean data) {
        // needPay picks the route; both routes get the order id and sku type, and only the payment
        // route also gets the promotion.
        if (data.needPay()) {
            PayActivity.startPayWithPromotion(this, data.getOrder_id(), getOrderType(), promotion, false);
        } else {
            // 无需支付时跳转免支付页面
            PayFreeActivity.start(this, data.getOrder_id(), getOrderType());
        }
    }
}
