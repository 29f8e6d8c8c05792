/*
 * Shows the retail center screen. It loads the center summary, the profit strategy and a scrolling
 * list of recent commission notices, and sends the withdraw button through a WeChat-binding check
 * and a threshold check before it opens the withdraw screen. initView starts the summary load
 * through onCountDownFinished and also starts the strategy load. showCenterInfo fills every widget
 * and stores reflectMoney, the notice lists and supportShare, which the later click handlers read.
 * A String posted on the default EventBus is sent to authorizeWechat as a code, and the returned
 * user info is saved in preferences.
 */
package com.fenronix.spring.busy.mine.retail.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.IsBindWeChat;
import com.fenronix.spring.api.bean.RetailDetail;
import com.fenronix.spring.api.bean.RetailNotice;
import com.fenronix.spring.api.bean.RetailProfit;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.mine.invite.BindWeChatDialog;
import com.fenronix.spring.busy.mine.retail.DrawMoneyActivity;
import com.fenronix.spring.busy.mine.retail.IncomeDetailActivity;
import com.fenronix.spring.busy.mine.retail.PopularRankingActivity;
import com.fenronix.spring.busy.mine.retail.ProfitDetailDialog;
import com.fenronix.spring.busy.mine.retail.RetailLevelActivity;
import com.fenronix.spring.busy.mine.retail.RetailRecordActivity;
import com.fenronix.spring.busy.mine.retail.TipDialog;
import com.fenronix.spring.busy.mine.retail.WithdrawTipDialog;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.AutoVerticalScrollTextView;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RetailCenterActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_profit_strategy)
    TextView tvProfitStrategy;
    @BindView(R.id.profit_strategy_view)
    View profitStrategyView;
    @BindView(R.id.riv_photo)
    RoundedImageView rivPhoto;
    @BindView(R.id.user_level_image_view)
    ImageView userLevelImageView;
    @BindView(R.id.user_level_text_view)
    TextView userLevelTextView;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_income_drawn)
    TextView tvIncomeDrawn;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.avstv_retail_notice)
    AutoVerticalScrollTextView avstvRetailNotice;
    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.today_sale_income)
    TextView todaySaleIncome;
    @BindView(R.id.today_income)
    TextView todayIncome;
    @BindView(R.id.today_retail_income)
    TextView todayRetailIncome;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.total_kehu)
    TextView totalKehu;
    @BindView(R.id.today_order)
    TextView todayOrder;
    @BindView(R.id.today_kehu)
    TextView todayKehu;

    @BindView(R.id.btn_draw_money)
    Button btnDrawMoney;
    @BindView(R.id.ll_bottom_root)
    View bottomRootView;

    // 收益公告
    private ArrayList<SpannableStringBuilder> noticeBuilders = new ArrayList<>();

    //全部名字/佣金
    private ArrayList<String> noticeNames;
    /**
     * noticeNames and noticePrices are null until the first summary response arrives, so the
     * ranking screen gets null lists if it is opened earlier. Each name entry holds the full text
     * ending in 刚刚获得佣金, not the bare name.
     */
    private ArrayList<String> noticePrices;

    /**
     * Holds the span made for the most recent notice; showCenterInfo creates a new one for every
     * notice.
     */
    private ForegroundColorSpan foregroundSpan;

    // 可提现金额,通过后台返回的数据
    private String reflectMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_center;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Sets the notice timing (each line held 3000 ms, 300 ms animation) and starts two independent
     * requests. They fill different views, so their responses may arrive in either order.
     */
    @Override
    protected void initView() {
        // 设置滚动时长
        avstvRetailNotice.setTextStillTime(3000L);
        avstvRetailNotice.setAnimTime(300L);
        onCountDownFinished();
        loadProfitStrategy();
    }

    /**
     * Used here as the reload of the center summary. It shows the loading indicator and fetches
     * the summary; on success it renders the data and then hides the indicator, and errors go to
     * the activity's showError.
     */
    @Override
    protected void onCountDownFinished() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getRetailApi().getRetailCenter(), bindUntilDestroyView()).subscribe(new BaseObserver<RetailCenterBean>() {
            @Override
            protected void showError(ApiException e) {
                RetailCenterActivity.this.showError(e);
            }

            @Override
            public void onNext(RetailCenterBean centerBean) {
                showCenterInfo(centerBean);
                hideLoading();
            }
        });
    }

    /**
     * Reloads the summary whenever a screen started for a result ends with RESULT_OK, whatever the
     * request code. This includes DrawMoneyActivity, which is started with 1001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onCountDownFinished();
        }
    }

    /**
     * Copied from the last summary response. Until then it is false, and tryDrawMoney passes this
     * value to the tip dialog's cancel option.
     */
    private boolean supportShare = false;

    /**
     * Registers with EventBus so onEvent can receive the code. The unregister in onDestroy must
     * stay paired with this, or the bus keeps a reference to the destroyed activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        registerWeChat();
    }

    /**
     * Created in onCreate; launchWeChatAuth depends on it being set.
     */
    private IWXAPI wxApi;

    /**
     * Creates the WeChat API object with the app id, then registers that same id with the SDK
     * before any request is sent through it.
     */
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default EventBus while this activity is registered, and
     * passes it on unchanged as the authorization code.
     */
    @Subscribe
    public void onEvent(String code) {
        fetchUserInfo(code);
    }

    /**
     * Sends the code together with the stored oauth_token, oauth_token_secret and single_point
     * preference values to authorizeWechat. On success the returned UserInfo is saved as JSON
     * under USER_INFO, replacing any earlier entry; errors go to BaseObserver's default handling.
     */
    private void fetchUserInfo(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("oauth_token", SpUtils.getString("oauth_token"));
        params.put("oauth_token_secret", SpUtils.getString("oauth_token_secret"));
        params.put("single_point", SpUtils.getString("single_point"));
        // 然后请求接口，获取用户
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().authorizeWechat(params), bindToLifecycle()).subscribe(new BaseObserver<UserInfo>() {

            @Override
            protected void showError(ApiException e) {
                super.showError(e);
            }

            @Override
            public void onNext(UserInfo info) {
                // 保存用户信息
                SpUtils.putString("USER_INFO", GsonUtils.toJson(info));
            }
        });
    }

    /**
     * Single click entry for the views wired up in the view binding. Both level views share one
     * branch, and the ranking screen receives the notice lists built in showCenterInfo.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profit_popular_ranking: {
                PopularRankingActivity.launch(this, noticeNames, noticePrices);
                break;
            }
            case R.id.user_level_text_view:
            case R.id.user_level_image_view: {
                BaseActivity.startNewTask(this, RetailLevelActivity.class);
                break;
            }
            case R.id.retail_account_detail: {
                BaseActivity.startNewTask(this, IncomeDetailActivity.class);
                break;
            }
            case R.id.retail_user_list: {
                BaseActivity.startNewTask(this, RetailRecordActivity.class);
                break;
            }
            case R.id.bottom_share_view:
                shareApp(this);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether WeChat is bound. A code of exactly "1" goes on to tryDrawMoney, and
     * any other code shows the bind dialog. On the error path, error code 10200 shows the same
     * dialog, and other errors go to the default handler.
     */
    private void checkWeChatBinding() {
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().isBindWeChat(), bindUntilDestroyView()).subscribe(new BaseObserver<IsBindWeChat>() {
            @Override
            protected void showError(ApiException e) {
                if (e.getCode() == 10200) {
                    // showBindDialog can return null, so the listener is attached only when a
                    // dialog comes back. Tapping bind starts WeChat authorization and then closes
                    // the dialog.
                    final BindWeChatDialog weChatDialog = BindWeChatDialog.showBindDialog(getSupportFragmentManager(), "必须绑定微信后才可提现");
                    if (weChatDialog != null) {
                        weChatDialog.setBindListener(() -> {
                            launchWeChatAuth();
                            weChatDialog.dismiss();
                        });
                    }
                } else {
                    super.showError(e);
                }
            }

            @Override
            public void onNext(IsBindWeChat bindBean) {
                String bindStatus = bindBean.getCode();
                if (!TextUtils.isEmpty(bindStatus) && TextUtils.equals("1", bindStatus)) {
                    // 已经绑定微信,跳转提现界面
                    tryDrawMoney();
                } else {
                    final BindWeChatDialog weChatDialog = BindWeChatDialog.showBindDialog(getSupportFragmentManager(), "必须绑定微信后才可提现");
                    if (weChatDialog != null) {
                        weChatDialog.setBindListener(() -> {
                            launchWeChatAuth();
                            weChatDialog.dismiss();
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends the authorization request only when the WeChat app is installed, and otherwise shows a
     * toast. The request asks for the snsapi_userinfo scope with a fixed state string.
     */
    private void launchWeChatAuth() {
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            ToastUtils.show("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    /**
     * Fetches the withdraw thresholds. If differ parses above zero, a tip dialog showing differ
     * and low appears instead of a withdrawal; for example "12.5" shows the tip. If differ is "0",
     * DrawMoneyActivity opens with the reflectMoney from the last summary load and request code
     * 1001.
     */
    private void tryDrawMoney() {
        RequestUtils.applyDataTransformer(RequestUtils.getRetailApi().getRetailUserDetails(), bindToLifecycle()).subscribe(new BaseObserver<RetailDetail>() {
            @Override
            public void onNext(RetailDetail detailBean) {
                String leastMoney = detailBean.getLow();
                String differMoney = detailBean.getDiffer();
                if (NumberUtils.toDouble(differMoney) > 0) {
                    // Skips the dialog when one is already showing, so repeated taps do not stack
                    // dialogs. The dialog's action closes it and starts the share flow.
                    if (WithdrawTipDialog.isNotShowing()) {
                        final WithdrawTipDialog.WithdrawTipBuilder tipBuilder = new WithdrawTipDialog.WithdrawTipBuilder(RetailCenterActivity.this);
                        tipBuilder.setShowCancel(supportShare);
                        tipBuilder.setAmount(differMoney, leastMoney);
                        final WithdrawTipDialog tipDialog = tipBuilder.create();
                        tipDialog.setListener(() -> {
                            tipDialog.dismiss();
                            shareApp(RetailCenterActivity.this);
                        });
                        tipDialog.show();
                    }
                } else {
                    DrawMoneyActivity.launch(RetailCenterActivity.this, reflectMoney, 1001);
                }
            }
        });
    }

    /**
     * Sets the strategy text and makes its view visible only when the response is non-null. Errors
     * are ignored, leaving the view as the layout set it. The click listener captures exp, expCon
     * and tip, so the detail dialog shows this response's values.
     */
    private void loadProfitStrategy() {
        RequestUtils.applyDataTransformer(RequestUtils.getRetailApi().getRetailProfit(), bindUntilDestroyView()).subscribe(new BaseObserver<RetailProfit>() {
            @Override
            public void onNext(RetailProfit retailProfit) {
                if (retailProfit != null) {
                    String exp = retailProfit.getExp();
                    List expCon = retailProfit.getExp_con();
                    String tip = retailProfit.getNotes();
                    tvProfitStrategy.setText(exp);
                    profitStrategyView.setVisibility(View.VISIBLE);
                    profitStrategyView.setOnClickListener(v -> ProfitDetailDialog.show(RetailCenterActivity.this, exp, expCon, tip));
                }
            }

            @Override
            protected void showError(ApiException e) {

            }
        });
    }

    /**
     * Renders one summary response. Each call overwrites reflectMoney, the notice lists and
     * supportShare, so the withdraw and ranking actions always use the latest response.
     */
    private void showCenterInfo(RetailCenterBean centerBean) {
        // 可提现金额,用于跳转提现界面
        reflectMoney = centerBean.getReflect_money();

        ImageLoader.loadWithPlaceholder(this, rivPhoto, centerBean.getPhoto(), R.mipmap.gerenzhongxin_morentouxiang);
        tvNickName.setText(centerBean.getNickname());

        ImageLoader.load(this, userLevelImageView, centerBean.getUserLevelImage());
        userLevelTextView.setText(centerBean.getLevelName());

        PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
        spanBuilder.setSymbolSize(18);
        spanBuilder.setValue(centerBean.getReflect_money());
        //可提现
        tvIncomeDrawn.setText(spanBuilder.build());
        //冻结金额：¥XXXX
        tvFreezeMoney.setText(String.format("冻结金额¥%s", centerBean.getFreezeMoney()));
        // The tip is read from this centerBean when tapped, so it shows the response that set this
        // listener.
        tvFreezeMoney.setOnClickListener(v -> TipDialog.show(RetailCenterActivity.this, centerBean.getFreezeTips()));

        List<RetailNotice> noticeList = centerBean.getNotice_list();

        noticeNames = new ArrayList<>();
        noticePrices = new ArrayList<>();
        noticeBuilders.clear();
        // Each notice becomes the name plus 刚刚获得佣金, followed by the price plus 元, with only the
        // price part colored. For example, name "ab" and price "5" give a name part of 8
        // characters and a content of 10, so the color span covers indices 8 to 10.
        for (int i = 0; i < noticeList.size(); i++) {
            String name = noticeList.get(i).getName() + "刚刚获得佣金";
            String price = noticeList.get(i).getPrice() + "元";
            String content = name + price;
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
            foregroundSpan = new ForegroundColorSpan(getColor(R.color.retail_notice_price_color));
            contentBuilder.setSpan(foregroundSpan, name.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeBuilders.add(contentBuilder);
            noticeNames.add(name);
            noticePrices.add(price);
        }
        // 设置信息到滚动控件
        avstvRetailNotice.setTextBuilderList(noticeBuilders);
        // 启动滚动
        avstvRetailNotice.startScroll();



        // The button stays clickable in both states. When canPickUp is true it starts the binding
        // check; otherwise it only toasts the server's tip text.
        if (centerBean.canPickUp()) {
            btnDrawMoney.setBackgroundResource(R.drawable.bg_draw_money_enable);
            btnDrawMoney.setOnClickListener(v -> {
                checkWeChatBinding();
            });
            btnDrawMoney.setTextColor(Color.WHITE);
        } else {
            btnDrawMoney.setBackgroundResource(R.drawable.bg_draw_money_disable);
            btnDrawMoney.setTextColor(Color.BLACK);
            btnDrawMoney.setOnClickListener(v -> {
                ToastUtils.show(centerBean.getTips());
            });
        }

        // One black color span is reused for all eight stats, each laid out as label, newline,
        // value. The first N characters (the label length, 4 or 6) get 13sp and black, and
        // everything from N on is bold. For example, in "累计收益\n¥ 20" the label spans 0 to 4, and
        // the newline, ¥ and 20 are bold. Changing a label's text means changing its span indices
        // too.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF000000);
        String totalIncomeStr = "累计收益\n¥ " + centerBean.getTotal_income();
        SpannableString span1 = new SpannableString(totalIncomeStr);
        span1.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(new StyleSpan(Typeface.BOLD), 4, span1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        totalIncome.setText(span1);

        String todaySaleIncomeStr = "今日销售收益\n¥ " + centerBean.getToday_sales_income();
        SpannableString span2 = new SpannableString(todaySaleIncomeStr);
        span2.setSpan(new AbsoluteSizeSpan(13, true), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(colorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(new StyleSpan(Typeface.BOLD), 6, span2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        todaySaleIncome.setText(span2);

        String todayIncomeStr = "今日收益\n¥ " + centerBean.getToday_income();
        SpannableString span3 = new SpannableString(todayIncomeStr);
        span3.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span3.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span3.setSpan(new StyleSpan(Typeface.BOLD), 4, span3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        todayIncome.setText(span3);

        String todayRetailIncomeStr = "今日推广收益\n¥ " + centerBean.getToday_spread_income();
        SpannableString span4 = new SpannableString(todayRetailIncomeStr);
        span4.setSpan(new AbsoluteSizeSpan(13, true), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span4.setSpan(colorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span4.setSpan(new StyleSpan(Typeface.BOLD), 6, span4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        todayRetailIncome.setText(span4);

        // Order and customer counts have no ¥ prefix but use the same 4-character label split.
        String totalOrderStr = "累计订单\n" + centerBean.getTotal_order_num();
        SpannableString span5 = new SpannableString(totalOrderStr);
        span5.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span5.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span5.setSpan(new StyleSpan(Typeface.BOLD), 4, span5.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        totalOrder.setText(span5);

        String totalKehuStr = "累计客户\n" + centerBean.getTotal_offine_num();
        SpannableString span6 = new SpannableString(totalKehuStr);
        span6.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span6.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span6.setSpan(new StyleSpan(Typeface.BOLD), 4, span6.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        totalKehu.setText(span6);

        String todayOrderStr = "今日订单\n" + centerBean.getToday_order_num();
        SpannableString span7 = new SpannableString(todayOrderStr);
        span7.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span7.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span7.setSpan(new StyleSpan(Typeface.BOLD), 4, span7.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        todayOrder.setText(span7);

        String todayKehuStr = "今日客户\n" + centerBean.getToday_offine_num();
        SpannableString span8 = new SpannableString(todayKehuStr);
        span8.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span8.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span8.setSpan(new StyleSpan(Typeface.BOLD), 4, span8.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        todayKehu.setText(span8);


        // Also kept in the field for the withdraw tip dialog; here it shows or hides the bottom
        // share area.
        supportShare = centerBean.isSupportShare();
        bottomRootView.setVisibility(supportShare ? View.VISIBLE : View.GONE);
    }

    /**
     * Static, so the tip dialog's action and the share button both use the same fixed title, image
     * and type arguments, which are handed to ShareController.shareWithPermission.
     */
    public static final void shareApp(FragmentActivity context) {
        new ShareController(context).shareWithPermission(new ShareBean("泡温泉，跟我一起更便宜！", "https://img.cdn.example/share/promote.png", "", "", "promote", 11, true));
    }
}
