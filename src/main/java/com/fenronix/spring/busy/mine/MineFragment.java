/*
 * Builds the "mine" tab: the user header, counters for cards, points, coupons and balance, a
 * commission section for retail users, a version-update badge, and the menu entries that open
 * other screens. Data arrives in two steps. initData paints the user JSON cached in SpUtils, then
 * lazyLoad sets up the scroll animation and the EventBus subscription and calls onRetry. onRetry
 * asks MinePresenter for fresh data, which comes back through showUserInfo. Logged-out users get
 * placeholder values instead. Nickname changes from FixNameFragment arrive as EventBus events.
 */
package com.fenronix.spring.busy.mine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.spring.R;
import com.flyco.tablayout.widget.MsgView;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.CustomTypefaceSpan;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.api.bean.VersionBean;
import com.fenronix.spring.api.bean.VersionData;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.busy.mine.card.exchange.ExchangeCodeActivity;
import com.fenronix.spring.busy.mine.card.list.CardListActivity;
import com.fenronix.spring.busy.mine.collect.CollectActivity;
import com.fenronix.spring.busy.mine.commonInfo.CommonInfoActivity;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;
import com.fenronix.spring.busy.mine.extra.gold.GoldCertificateActivity;
import com.fenronix.spring.busy.mine.integral.MyIntegralActivity;
import com.fenronix.spring.busy.mine.intention.IntentionOrderActivity;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.busy.mine.message.MessageActivity;
import com.fenronix.spring.busy.mine.retail.RetailRecordActivity;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.busy.mine.retail.list.OrderListActivity;
import com.fenronix.spring.busy.mine.setting.SettingActivity;
import com.fenronix.spring.busy.mine.setting.VersionUpdateHelper;
import com.fenronix.spring.busy.mine.vipCard.VipCardActivity;
import com.fenronix.spring.busy.mine.wallet.WalletActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceListActivity;
import com.fenronix.spring.model.LabelValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料Fragment
 *
 */

public class MineFragment extends BaseXLazyLoadFragment<MinePresenter> implements MineView {
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.msg_view)
    MsgView msgView;
    @BindView(R.id.riv_photo)
    RoundedImageView rivPhoto;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.fl_user_info_root)
    FrameLayout flUserInfoRoot;
    @BindView(R.id.rl_user_info)
    View rlUserInfo;
    @BindView(R.id.gold_icon_view)
    ImageView goldIconView;
    @BindView(R.id.share_view)
    View shareView;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.ll_login_root)
    LinearLayout llLoginRoot;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.integral_view)
    TextView integralView;
    @BindView(R.id.coupon_view)
    TextView couponView;
    @BindView(R.id.wallet_view)
    TextView walletView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    @BindView(R.id.retail_root_view)
    View retailRootView;
    @BindView(R.id.retail_view)
    TextView retailView;
    @BindView(R.id.total_retail_money_view)
    TextView totalRetailMoneyView;
    @BindView(R.id.today_retail_money_view)
    TextView todayRetailMoneyView;
    @BindView(R.id.my_team_view)
    TextView myTeamView;
    @BindView(R.id.rights_view)
    TextView rightsView;
    @BindView(R.id.uer_level_root_view)
    View uerLevelRootView;
    @BindView(R.id.user_level_image_view)
    ImageView userLevelImageView;
    @BindView(R.id.user_level_text_view)
    TextView userLevelTextView;
    @BindView(R.id.has_new_version_view)
    View hasNewVersionView;

    /**
     * Both animators are built by createShareAnimator; showAnimator gets ReverseInterpolator, so
     * it plays the hide motion backwards.
     */
    private Animator showAnimator;
    private Animator hideAnimator;
    /**
     * Span for the bundled DIN font; it is set to null in onDestroyView.
     */
    private TypefaceSpan dinTypefaceSpan;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Runs before the network load. If the login flag is set and the cached USER_INFO JSON parses,
     * the header is filled from it at once; a blank string or a null parse result leaves the
     * layout as it is.
     */
    @Override
    protected void initData() {
        if (SpUtils.getBoolean("IS_LOGIN")) {
            String userInfo = SpUtils.getString("USER_INFO");
            if (!TextUtils.isEmpty(userInfo)) {
                UserInfo info = GsonUtils.fromJson(userInfo, UserInfo.class);
                if (info != null) {
                    showUserInfo(info);
                }
            }
        }
    }

    /**
     * Routes each clickable id to its screen. Destinations that need an account go through
     * LoginManager.instance.requireLogin with an action object holding this fragment; the rest
     * open directly.
     */
    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_message:
                LoginManager.instance.requireLogin(getContext(), new OpenMessagesAction(this));
                break;
            // This order list is written fully qualified because the imported OrderListActivity is
            // the one in retail.list. The tab index follows the clicked id: 0 for all, 1 unpaid, 2
            // unused, 3 evaluate, 4 refund.
            case R.id.ll_order_all:
            case R.id.mine_order:
                com.fenronix.spring.busy.order.list.OrderListActivity.startWithData(getContext(), 0);
                break;
            case R.id.ll_order_evaluate:
                com.fenronix.spring.busy.order.list.OrderListActivity.startWithData(getContext(), 3);
                break;
            case R.id.ll_order_refund:
                com.fenronix.spring.busy.order.list.OrderListActivity.startWithData(getContext(), 4);
                break;
            case R.id.ll_order_unpaid:
                com.fenronix.spring.busy.order.list.OrderListActivity.startWithData(getContext(), 1);
                break;
            case R.id.ll_order_unused:
                com.fenronix.spring.busy.order.list.OrderListActivity.startWithData(getContext(), 2);
                break;
            case R.id.ll_retail_center:
                LoginManager.instance.requireLogin(getContext(), new OpenRetailCenterAction(this));
                break;
            case R.id.mine_card:
                CardListActivity.start(getContext(), 1, 0, "");
                break;
            case R.id.mine_coupon:
                LoginManager.instance.requireLogin(getContext(), new OpenCouponsAction(this));
                break;
            case R.id.mine_exchange:
                LoginManager.instance.requireLogin(getContext(), new OpenExchangeCodeAction(this));
                break;
            case R.id.mine_integral:
                MyIntegralActivity.launch(getContext());
                break;
            case R.id.mine_intention:
                LoginManager.instance.requireLogin(getContext(), new OpenIntentionOrdersAction(this));
                break;
            case R.id.mine_setting:
                BaseActivity.startNewTask(getContext(), SettingActivity.class);
                break;
            case R.id.my_team_view:
                LoginManager.instance.requireLogin(getContext(), new OpenWalletAction(this));
                break;
            case R.id.rl_call_service:
                presenter.callCustomerService();
                break;
            case R.id.rl_check_update:
                checkVersionUpdate();
                break;
            case R.id.rl_collect:
                LoginManager.instance.requireLogin(getContext(), new OpenCollectAction(this));
                break;
            case R.id.rl_common_info:
                LoginManager.instance.requireLogin(getContext(), new OpenCommonInfoAction(this));
                break;
            case R.id.rl_invite:
                LoginManager.instance.requireLogin(getContext(), new OpenInvitePrizeAction(this));
                break;
            case R.id.rl_invoice:
                LoginManager.instance.requireLogin(getContext(), new OpenInvoicesAction(this));
                break;
            case R.id.retail_root_view:
                LoginManager.instance.requireLogin(getContext(), new OpenRetailOrdersAction(this));
                break;
            case R.id.today_retail_money_view:
            case R.id.total_retail_money_view:
                LoginManager.instance.requireLogin(getContext(), new OpenRetailRecordAction(this));
                break;
            default:
                break;
        }
    }

    /**
     * The open* methods are public and are not called inside this class. Each starts one
     * destination screen; the action objects built in onViewClicked receive this fragment.
     */
    public void openExchangeCode() {
        BaseActivity.startNewTask(getContext(), ExchangeCodeActivity.class);
    }
    public void openRetailCenter() {
        BaseActivity.startNewTask(getContext(), RetailCenterActivity.class);
    }
    public void openIntentionOrders() {
        BaseActivity.startNewTask(getContext(), IntentionOrderActivity.class);
    }
    public void openRetailOrders() {
        OrderListActivity.start(getContext());
    }
    public void openRetailRecord() {
        RetailRecordActivity.start(getContext(), true);
    }
    public void openInvitePrize() {
        BaseActivity.startNewTask(getContext(), InvitePrizeActivity.class);
    }
    public void openInvoices() {
        BaseActivity.startNewTask(getContext(), InvoiceListActivity.class);
    }
    public void openCommonInfo() {
        BaseActivity.startNewTask(getContext(), CommonInfoActivity.class);
    }
    public void openCollect() {
        BaseActivity.startNewTask(getContext(), CollectActivity.class);
    }
    public void openMessages() {
        BaseActivity.startNewTask(getContext(), MessageActivity.class);
    }
    public void openCoupons() {
        CouponAndRedActivity.open(getContext(), null, false);
    }
    public void openWallet() {
        WalletActivity.start(getContext());
    }

    @Override
    protected void initView() {
        super.initView();
        // Status bar padding is added to the title bar only when needTitlePadding() allows it. The
        // bar is then made transparent so the header shows through.
        if (needTitlePadding()) {
            StatusBarUtils.setTitlePadding(titleView);
        }
        titleView.setBackgroundColor(Color.TRANSPARENT);
        // The version label is "V" followed by the installed version name.
        tvVersion.setText(String.format("V%s", VersionUtils.getVersionName(getContext())));
    }

    @Override
    protected void lazyLoad() {
        // createShareAnimator reads shareView's width at this point, so the slide distance stays
        // what it was at this first lazy load.
        hideAnimator = createShareAnimator();
        showAnimator = createShareAnimator();
        showAnimator.setInterpolator(new ReverseInterpolator());
        // On each scroll state change while shareView is visible, any running animation is first
        // ended and canceled. end() snaps the view to that animation's end state, which is exactly
        // where the other animation starts. State 0 then plays showAnimator, and any other state
        // plays hideAnimator.
        scrollView.setOnScrollChangeListener(new AScrollView.ScrollChangeListener() {
            @Override
            public void onScrollStateChanged(int state) {
                if (shareView.getVisibility() == View.VISIBLE) {
                    if (showAnimator.isRunning()) {
                        showAnimator.end();
                        showAnimator.cancel();
                    }
                    if (hideAnimator.isRunning()) {
                        hideAnimator.end();
                        hideAnimator.cancel();
                    }
                    if (state == 0) {
                        showAnimator.setTarget(shareView);
                        showAnimator.start();
                    } else {
                        hideAnimator.setTarget(shareView);
                        hideAnimator.start();
                    }
                }
            }

            @Override
            public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {

            }
        });
        // This registration pairs with the isRegistered check in onDestroyView, which unregisters
        // only if this line has run.
        EventBus.getDefault().register(this);
        // The level block opens the VIP card screen; showUserInfo makes it visible only when VIP
        // info exists.
        uerLevelRootView.setOnClickListener(v -> {
            BaseActivity.startNewTask(getContext(), VipCardActivity.class);
        });
        // Loads data once the tab is first lazy-loaded.
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // When logged in, the presenter loads user info, which is delivered through showUserInfo;
        // if presenter is null, nothing loads. When logged out, every counter shows "0", the
        // commission, level and share views are hidden, and the header click opens LoginActivity
        // instead of the name dialog.
        if (SpUtils.getBoolean("IS_LOGIN")) {
            if (presenter != null) {
                presenter.loadUserInfo();
            }
        } else {
            msgView.setVisibility(View.INVISIBLE);
            goldIconView.setVisibility(View.GONE);
            tvNikeName.setText("登录示例应用");
            rivPhoto.setImageResource(R.mipmap.gerenzhongxin_morentouxiang);
            rlUserInfo.setOnClickListener(v -> BaseActivity.startNewTask(getActivity(), LoginActivity.class));
            integralView.setText("0");
            couponView.setText("0");
            tvMyCard.setText("0");
            walletView.setText("0");
            shareView.setVisibility(View.INVISIBLE);
            retailRootView.setVisibility(View.GONE);
            uerLevelRootView.setVisibility(View.GONE);
        }
        // Runs in both branches, so the badge reflects whatever version JSON was last stored.
        updateVersionBadge();
    }

    /**
     * Shows the badge when the stored "versionJson" has a code above the installed version code.
     * For example, with installed code 20, a stored code "21" shows it and "20" hides it. A blank
     * value or a null parse result hides it.
     */
    private void updateVersionBadge() {
        boolean needUpdate = false;
        String versionInfo = SpUtils.getString("versionJson");
        if (!TextUtils.isEmpty(versionInfo)) {
            VersionBean versionBean = GsonUtils.fromJson(versionInfo, VersionBean.class);
            if (versionBean != null && VersionUtils.getVersionCode(getContext()) < NumberUtils.toInt(versionBean.getCode())) {
                needUpdate = true;
            }
        }
        if (needUpdate) {
            hasNewVersionView.setVisibility(View.VISIBLE);
        } else {
            hasNewVersionView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-runs the same load as onRetry.
     */
    @Override
    public void refresh() {
        onRetry();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Message badge: counts above 99 show "99+" (for example, 150). Counts from 1 to 99 show
        // the number. Zero or less hides it with INVISIBLE, so the layout keeps its space.
        if (info.getMsgCount() > 0) {
            if (info.getMsgCount() > 99) {
                msgView.setText("99+");
            } else {
                msgView.setText(String.valueOf(info.getMsgCount()));
            }
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadWithPlaceholder(getContext(), rivPhoto, info.getPhoto(), R.mipmap.gerenzhongxin_morentouxiang);
        tvNikeName.setText(info.getNickname());
        // The gold icon appears only when a URL is present. Its click opens the certificate with
        // the name and content from this same info object.
        if (TextUtils.isEmpty(info.getGoldUrl())) {
            goldIconView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(getContext(), goldIconView, info.getGoldUrl());
            goldIconView.setOnClickListener(v -> GoldCertificateActivity.start(getContext(), info.getGoldUserName(), info.getGoldContent()));
            goldIconView.setVisibility(View.VISIBLE);
        }
        // Replaces the login click set by onRetry's logged-out branch. The dialog gets the name
        // currently shown, trimmed, so a name already updated by the rename event is used.
        rlUserInfo.setOnClickListener(v -> FixNameFragment.showNameDialog(getChildFragmentManager(), tvNikeName.getText().toString().trim()));
        // Cards and coupons become strings by concatenation with ""; the balance is formatted by
        // NumberUtils.formatPrice.
        tvMyCard.setText("" + info.getCards());
        integralView.setText(info.getIntegral());
        couponView.setText("" + info.getCoupon());
        walletView.setText(NumberUtils.formatPrice(info.getBalance()));
        // The level name and block are shown only when hasVipInfo() is true.
        if (info.hasVipInfo()) {
            userLevelTextView.setText(info.getLevel_name());
            uerLevelRootView.setVisibility(View.VISIBLE);
        } else {
            uerLevelRootView.setVisibility(View.GONE);
        }

        //分佣部分
        if (info.isRetailPerson()) {
            // 11 and 28 are sizes in dp, because AbsoluteSizeSpan's second argument is true. The
            // same span objects are reused across the builders below.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            TypefaceSpan dinTypefaceSpan = getDinTypefaceSpan();
            // Current commission example: "12.50" becomes "12.50 元", 8 characters long. The DIN
            // font covers indexes 0 to 6 (number and space), and the 11dp size covers index 7, the
            // unit.
            SpannableStringBuilder ssb = new SpannableStringBuilder(info.getRetail());
            ssb.append(" 元");
            ssb.setSpan(dinTypefaceSpan, 0, ssb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            retailView.setText(ssb);

            // The three stat cells share one pattern. DIN font and 28dp are set over the number,
            // then " 元" or " 人" is appended; since those spans are INCLUSIVE_EXCLUSIVE, the
            // appended text falls outside them. Bold then covers number and unit, 11dp covers the
            // unit alone, and the label after "\n" is appended last with no span.
            AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(28, true);
            ssb = new SpannableStringBuilder(info.getTotalRetail());
            ssb.setSpan(dinTypefaceSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass2, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" 元");
            ssb.setSpan(boldSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n总收益");
            totalRetailMoneyView.setText(ssb);

            ssb = new SpannableStringBuilder(info.getTodayRetail());
            ssb.setSpan(dinTypefaceSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass2, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" 元");
            ssb.setSpan(boldSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n今日收益");
            todayRetailMoneyView.setText(ssb);

            ssb = new SpannableStringBuilder(info.getTeams());
            ssb.setSpan(dinTypefaceSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass2, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" 人");
            ssb.setSpan(boldSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(ass, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n我的团队");
            myTeamView.setText(ssb);
            // The commission block and share button are shown only for retail users; the share
            // click goes to RetailCenterActivity.shareApp.
            retailRootView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(v -> RetailCenterActivity.shareApp(getActivity()));
        } else {
            // Hiding shareView here also stops onScrollStateChanged from animating it, since that
            // listener acts only when the view is VISIBLE.
            shareView.setVisibility(View.GONE);
            retailRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the LabelValue that FixNameFragment posts after a successful rename. It is
     * delivered on the main thread, so the header text can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickName(final LabelValue bundle) {
        tvNikeName.setText(bundle.getValue());
    }

    /**
     * Manual update check from the menu. It shows a blocking loading dialog, fetches the version
     * from the main API, and lets VersionUpdateHelper decide and show the prompt (true means an
     * update is offered). In that case the JSON is saved under "versionJson", so
     * updateVersionBadge shows the badge now and on later onRetry calls; otherwise a toast says
     * the app is current.
     */
    private void checkVersionUpdate() {
        LoadingDialog.showBlocking(getActivity());
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getVersion(), bindUntilDestroyView()).subscribe(new BaseObserver<VersionData>() {
            @Override
            public void onNext(VersionData info) {
                if (info != null) {
                    VersionBean versionBean = info.getVersion();
                    if (versionBean != null) {
                        boolean isUpdate = new VersionUpdateHelper(MineFragment.this).showVersionUpdateTips(versionBean, true);
                        if (!isUpdate) {
                            ToastUtils.show("已经是最新版本了，不用升级啦！");
                        } else {
                            String versionStr = GsonUtils.toJson(versionBean);
                            SpUtils.putString("versionJson", versionStr);
                            updateVersionBadge();
                        }
                    }
                }
                // The loading dialog closes after every onNext, including one with a null
                // response.
                LoadingDialog.dismissCurrent();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The font span is dropped together with the view.
        dinTypefaceSpan = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Both animators come from here with null targets; the scroll listener sets shareView as the
     * target just before starting. Over 200 ms the set moves the view right by its width less 10dp
     * while fading alpha from 1 to 0.5. With ReverseInterpolator, the same set plays from that end
     * state back to the start.
     */
    private Animator createShareAnimator() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(null, "alpha", 1f, 0.5f);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(null, "translationX", 0, DensityUtils.getViewWidth(shareView) - DensityUtils.dp2px(10));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationAnimator).with(alphaAnimator);
        animatorSet.setDuration(200);
        return animatorSet;
    }

    /**
     * Returns the stored span if set; otherwise it builds a CustomTypefaceSpan from the
     * fonts/dinpro_condbold.otf asset. It needs an attached activity for getAssets.
     */
    private TypefaceSpan getDinTypefaceSpan() {
        if (dinTypefaceSpan != null) {
            return dinTypefaceSpan;
        }
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dinpro_condbold.otf");
        return new CustomTypefaceSpan(null, typeface);
    }


    /**
     * Maps progress 0..1 to 1..0 (for example, 0.25 gives 0.75), so an animator using it runs from
     * its end values to its start values.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1f - input);
        }
    }
}
