/*
 * Shows one product (SKU) sold under a timed sale and turns the user's taps into reminders,
 * shares, coupon lists, group buys, deposit payments, help-promotion flows or an order
 * confirmation. onCountDownFinished fetches the detail for productId, and bindSkuDetail rebuilds
 * the whole screen from it: prices, a live countdown, the bottom buttons for the sale state and
 * promotion type, the spec list, the image banner, labels, two HTML sections and their tabs. The
 * countdown calls onCountDownFinished again when it reaches zero, so the page reloads itself when
 * a sale starts or ends. Purchase taps pass through a login gate into handlePromotionBuy, which
 * picks the next screen from the chosen promotion. Scroll position and tab selection are kept in
 * step through the ignoreScrollEvents and tabSwitching flags.
 */
package com.fenronix.spring.busy.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.AppBarLayout2;
import com.fenronix.library.widget.AppBarLayoutBehavior;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.CollageBean;
import com.fenronix.spring.api.bean.v3.HelpAmountBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.api.bean.v3.PromotionResultBean;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.activity.promotion.GiveFragment;
import com.fenronix.spring.busy.activity.promotion.collage.CollageAdapter;
import com.fenronix.spring.busy.activity.promotion.collage.CollageDialog;
import com.fenronix.spring.busy.activity.promotion.collage.CollageFragment;
import com.fenronix.spring.busy.activity.promotion.help.HelpPromotionDetailActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.mine.coupon.HotelCouponListFragment;
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry;
import com.fenronix.spring.busy.order.list.OrderListActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.HelpAmountDialog;
import com.fenronix.spring.widget.f0.item.TextItem;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivitySkuActivity extends BaseSwipeBackActivity implements CollageAdapter.CountDownListener {

    /**
     * Gives each spec row its index letter by list position in buildSkuItems. Position i reads
     * entry i, so at most 26 specs can be labelled.
     */
    private String[] skuIndexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Read from the launch intent in initView. Every detail fetch uses it as the key.
     */
    private String productId;
    /**
     * Also read from the intent. It is used only to scope the coupon and red-packet lists, not the
     * detail request.
     */
    private String hotelId;

    @BindView(R.id.tab_segment)
    GreatSlidingTabLayout greatSlidingTabLayout;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.app_bar)
    AppBarLayout2 appBarLayout;
    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;
    @BindView(R.id.product_number)
    TextView productNumber;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.promotions_flowLayout)
    FlowLayout promotionFlowLayout;
    @BindView(R.id.activity_price)
    TextView activityPriceView;
    @BindView(R.id.red_packet_desc)
    TextView redPacketDescView;
    @BindView(R.id.container_coupons)
    View couponRootView;
    @BindView(R.id.coupons_desc)
    TextView couponDescView;
    @BindView(R.id.ll_red_packet)
    View redPacketRootView;
    @BindView(R.id.ll_assist_gift)
    View giveRootView;
    @BindView(R.id.tv_gift_promotion)
    TextView giveDescView;
    @BindView(R.id.product_rlv)
    RecyclerView productRlv;
    @BindView(R.id.collage_head_view)
    View collageHeadView;
    @BindView(R.id.collage_recyclerview)
    RecyclerView collageRecyclerView;
    @BindView(R.id.collage_line_view)
    View collageLineView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webView2)
    WebView webView2;
    @BindView(R.id.scrollView)
    AScrollView scrollView;
    @BindView(R.id.rl_container_bottom)
    View bottomRootView;
    @BindView(R.id.product_share)
    TextView shareView;
    @BindView(R.id.product_buy)
    TextView productBuy;
    @BindView(R.id.share_tips)
    ImageView shareTipsView;

    @BindView(R.id.activity_status)
    TextView activityStatusView;

    @BindView(R.id.product_label)
    TextView productLabelView;

    /**
     * Set in bindSkuDetail only when the status view is enabled and the detail has images.
     * showImageTransfer relies on it being set by then.
     */
    private Transferee imageTransfer;

    /**
     * Built on the first bind that has group-buy entries and then reused through setNewData.
     * onDestroy releases it.
     */
    private CollageAdapter collageAdapter;

    /**
     * Handle of the running countdown, stored in onSubscribe. bindSkuDetail disposes it before
     * starting a new one, so a reload never leaves two timers writing to the status view.
     */
    private Disposable countDownDisposable;

    /**
     * Kept so the next bind can remove it before adding a new one. Otherwise each reload would
     * stack another listener on the banner.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Kept for the same reason as pageChangeListener: rebinding must detach the previous app-bar
     * listener first.
     */
    private AppBarLayout2.AppBarStateChangeListener appBarStateListener;

    /**
     * Cached top offset of the first WebView, used as the scroll threshold between the two tabs.
     * Zero means it has not been measured yet, and onScrollSwitchTab retries until layout gives a
     * non-zero value.
     */
    private int tabSwitchOffset;

    /**
     * Set by onTabSelect for 300 ms while it smooth-scrolls. onScrollSwitchTab then ignores the
     * scroll events that scroll creates, so the tab it just chose is not overridden mid-animation.
     */
    private boolean ignoreScrollEvents;
    /**
     * Set for 400 ms whenever a scroll changes the tab. While it is true, onTabSelect returns
     * early, so a select callback in that window starts no scroll of its own.
     */
    private boolean tabSwitching;

    /**
     * Packs the product id, hotel id and the fromRnHaBbyApp flag into extras. initView reads the
     * flag as "tag" to decide whether the bottom button bar is shown.
     */
    public static void start(Context context, String productId, boolean fromRnHaBbyApp, String hotelId) {
        Intent intent = new Intent();
        intent.putExtra("product_id", productId);
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("tag", fromRnHaBbyApp);
        BaseActivity.startActivityClearTask(context, intent, ActivitySkuActivity.class);
    }

    /**
     * A single shared instance, so onScrollSwitchTab can cancel the pending reset with
     * removeCallbacks before posting a new one. Each tab change then restarts the 400 ms window
     * instead of ending it early.
     */
    private Runnable resetTabSwitchingRunnable = new Runnable() {
        @Override
        public void run() {
            tabSwitching = false;
        }
    };

    /**
     * No presenter is used. Every request in this screen goes straight through RequestUtils.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_sku;
    }

    /**
     * Reads the launch extras, sets up the app bar behaviour and the scroll callback, then does
     * the first load by calling the same method the countdown uses to reload.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id");
        hotelId = intent.getStringExtra("hotel_id");
        // The flag defaults to true, so an intent without it still shows the bottom bar.
        if (intent.getBooleanExtra("tag", true)) {
            bottomRootView.setVisibility(View.VISIBLE);
        } else {
            bottomRootView.setVisibility(View.GONE);
        }
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new AppBarLayoutBehavior(this));
        scrollView.setOnScrollChangeListener(new ScrollCallback(this));
        // The first detail load. It reuses the countdown-finished handler because that handler
        // already does the full fetch and bind.
        onCountDownFinished();
    }

    /**
     * A tap on a group-buy row runs behind the login gate. The collage is handed to
     * CollageCallback together with this activity.
     */
    @Override
    public void onItemClick(CollageBean collage) {
        LoginManager.instance.requireLoginWithSave(this, new CollageCallback(this, collage), false);
    }


    /**
     * Flips the reminder on the server and mirrors the change locally. Any status other than 1 is
     * sent as 1, and 1 is sent as 0.
     */
    public void toggleRemind(SkuItemBean sku) {
        showLoading();
        final int remindStatus = sku.getRemindStatus();
        int newStatus = remindStatus == 1 ? 0 : 1;
        // The request is bound to the lifecycle, so a response arriving after the screen is gone
        // is not delivered here.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().addRushToBuyRemind(sku.getSku_id(), newStatus), bindToLifecycle()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            protected void showError(ApiException e) {
                // On failure, only the loading indicator is cleared. The bean's status and the
                // button label stay as they were, so the next tap tries the same change again.
                hideLoading();
            }

            @Override
            public void onNext(ResultBean resultBean) {
                hideLoading();
                ToastUtils.show(resultBean.getTitle());
                // The new status is written back to the bean so that the next toggle computes its
                // flip from the server-accepted value.
                sku.setRemindStatus(newStatus);
                // The button label follows the new state: status 1 shows the cancel text, and
                // status 0 shows the set-reminder text.
                productBuy.setText(newStatus == 1 ? "取消提醒" : "开抢提醒");
            }
        });
    }

    public void shareSku(final ActivitySkuDetailBean data) {
        // Builds the share payload from the detail's name, share image and sku id, with type "sku"
        // and the same 6 that the detail request sends.
        new ShareController(this).shareWithPermission(new ShareBean(data.getSku_name(), data.getShareImageUrl(), "", data.getSku_id(), "sku", 6, true));

    }

    /**
     * Opens the group-buy dialog keyed only by the collage id.
     */
    public void openCollageDialog(CollageBean collage) {
        CollageDialog.show(collage.getCollage_id(), getSupportFragmentManager());
    }

    protected void showShareDialog(final ActivitySkuDetailBean data) {
        // Sharing requires login first. ShareSkuCallback receives this detail.
        LoginManager.instance.requireLogin(this, new ShareSkuCallback(this, data));
    }

    /**
     * Fetches the detail and rebuilds the screen. It runs on first load, on every countdown
     * expiry, and on resume when the status view is disabled.
     */
    @Override
    public void onCountDownFinished() {
        showLoading();
        // Bound until the view is destroyed, so a reload that completes during teardown does not
        // touch released views.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getMallSkuDetail(productId, 6), bindUntilDestroyView()).subscribe(new BaseObserver<ActivitySkuDetailBean>() {
            @Override
            protected void showError(ApiException e) {
                ActivitySkuActivity.this.showError(e);
            }

            @Override
            public void onNext(ActivitySkuDetailBean data) {
                // The screen is bound before loading is hidden, so the user never sees a
                // half-empty page without the spinner.
                bindSkuDetail(data);
                hideLoading();
                // The event name matches getLogType, so the view event and the screen's log type
                // line up.
                postEvent(new BusyEvent("skuView", data.getHotel_id(), data.getSku_id()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before super.onDestroy, while the activity is still valid. The
        // field is cleared so nothing reuses the released adapter.
        if (collageAdapter != null) {
            collageAdapter.release();
            collageAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds every part of the screen from a fresh detail. It runs on every reload, so each
     * listener it installs either replaces the previous one or removes it first. All sale logic
     * reads the first spec as the default choice.
     */
    private void bindSkuDetail(final ActivitySkuDetailBean data) {
        // The title share icon stays hidden until a detail has loaded, so sharing never runs
        // without data.
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(data);
            }
        });

        //领券红包
        if (data.hasCoupon()) {
            couponDescView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            couponDescView.setText("点击领取");
            couponDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.instance.requireLoginWithSave(ActivitySkuActivity.this, new CouponListCallback(ActivitySkuActivity.this, data), false);
                }
            });
        } else {
            couponDescView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            couponDescView.setText("暂无可领");
            couponDescView.setOnClickListener(null);
        }
        if (data.hasRedPacket()) {
            redPacketDescView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            redPacketDescView.setText("点击领取");
            redPacketDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.instance.requireLoginWithSave(ActivitySkuActivity.this, new RedPacketListCallback(ActivitySkuActivity.this, data), false);
                }
            });
        } else {
            redPacketDescView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            redPacketDescView.setText("暂无可领");
            redPacketDescView.setOnClickListener(null);
        }


        // Stays null when the spec list is null or empty. The price span and the "buy" labels
        // below then get no number.
        String activityPrice = null;
        List<SkuSpecsBean> specsBeans = data.getSkuSpecs();
        if (specsBeans != null && specsBeans.size() > 0) {
            activityPrice = NumberUtils.formatPrice(specsBeans.get(0).getSold_price());
            final PromotionBean buyGivePromotion = specsBeans.get(0).getBuyGivePromotion();
            // The gift row is shown only when the first spec has a buy-give promotion with at
            // least one gift. Otherwise it is hidden, including when there are no specs at all.
            if (buyGivePromotion != null && buyGivePromotion.getGifts() != null && buyGivePromotion.getGifts().size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < buyGivePromotion.getGifts().size(); i++) {
                    // The separator is added only between items. For example, gifts ["A","B","C"]
                    // produce "A、B、C", and a single gift gets no separator.
                    if (buffer.length() > 0) {
                        buffer.append("、");
                    }
                    buffer.append(buyGivePromotion.getGifts().get(i));
                }
                giveDescView.setText(buffer.toString());
                giveDescView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GiveFragment.show(getSupportFragmentManager(), buyGivePromotion);
                    }
                });
                giveRootView.setVisibility(View.VISIBLE);
            } else {
                giveRootView.setVisibility(View.GONE);
            }

        } else {
            giveRootView.setVisibility(View.GONE);
        }

        //活动价格
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setPrefix("活动价\n");
        builder.setPrefixSize(14);
        builder.setValueWithSize(activityPrice, 13);
        SpannableStringBuilder spannable = builder.build();
        // Offset 3 is the length of the prefix label without its trailing newline. The bold style
        // runs from there to the end of the built text, and the inclusive start lets text inserted
        // at that offset take the style too.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        activityPriceView.setText(spannable);

        //活动状态
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }

        final String saleType = data.getSaleType();

        boolean showCollage = false;

        // An ended sale disables the buy button and hides share, and no countdown is started. The
        // status text is set directly here instead of through updateActivityStatus.
        if (TextUtils.equals(saleType, "end")) {
            activityStatusView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            activityStatusView.setText("已结束");
            productBuy.setText("已结束");
            productBuy.setEnabled(false);
            shareView.setVisibility(View.GONE);
        } else if (TextUtils.equals(saleType, "sell") && data.isSaleOut()) {
            startCountDown(saleType, data.getCountDown());
            productBuy.setEnabled(false);
            productBuy.setText("已售罄");
            productBuy.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
        } else {
            // Every remaining state (not started, on sale, or any other saleType value) runs a
            // countdown. updateActivityStatus chooses the wording from saleType on each tick.
            startCountDown(saleType, data.getCountDown());
            // Everything below uses the first spec as the default choice. It is null when the
            // spec list is null or empty.
            final SkuSpecsBean defaultSpec = (specsBeans != null && specsBeans.size() > 0) ? specsBeans.get(0) : null;
            productBuy.setEnabled(true);
            productBuy.setVisibility(View.VISIBLE);
            PromotionBean promotionBean = data.getCorePromotion();
            // The promotion branches apply only when a core promotion with a non-empty id exists.
            // Otherwise the plain share and remind/buy layout further down is used.
            if (promotionBean != null && !TextUtils.isEmpty(promotionBean.getPromotionId())) {
                // Promotion type "2" turns the share button into a buy-alone button that carries
                // the buy-give flag. The main button then either starts a group or invites
                // friends.
                if (TextUtils.equals(promotionBean.getPromotionType(), "2")) {
                    shareView.setVisibility(View.VISIBLE);
                    shareView.setTextColor(0xffffffff);
                    shareView.setBackgroundColor(Color.parseColor("#FFB03C"));
                    shareView.setText("单独购买 ￥" + activityPrice);
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPurchaseDialog(data, defaultSpec, true);
                        }
                    });
                    //拼团
                    final List<CollageBean> collages = data.getCollages();
                    // Group-buy rows are shown only in this branch and only when at least one
                    // exists. showCollage is what makes the three group-buy views visible later.
                    if (collages != null && collages.size() > 0) {
                        showCollage = true;
                        collageHeadView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CollageFragment.show(getSupportFragmentManager(), data.getSku_id(), promotionBean.getPromotionId());
                            }
                        });
                        // The adapter is created once. Later reloads feed it new data so that its
                        // own state, released in onDestroy, is kept.
                        if (collageAdapter == null) {
                            collageRecyclerView.setLayoutManager(new LinearLayoutManager(ActivitySkuActivity.this));
                            collageRecyclerView.setAdapter(collageAdapter = new CollageAdapter(collages, ActivitySkuActivity.this));
                        } else {
                            collageAdapter.setNewData(collages, false);
                        }
                    }
                    //拼团
                    if (TextUtils.equals(promotionBean.getAction(), "collage")) {
                        productBuy.setText("发起拼团");
                        productBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPurchaseDialog(data, defaultSpec, false);
                            }
                        });
                    } else {
                        // Otherwise the first spec whose core promotion carries a business id
                        // turns the button into an invite that shares that id. If no spec has one,
                        // the button is hidden.
                        boolean hidden = true;
                        for (int i = 0; i < specsBeans.size(); i++) {
                            final SkuSpecsBean specsBean = specsBeans.get(i);
                            PromotionBean specPromotion = specsBean.getCorePromotion();
                            if (specPromotion != null && !TextUtils.isEmpty(specPromotion.getBusinessId())) {
                                hidden = false;
                                productBuy.setText("邀请好友");
                                productBuy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareInvite(data, specPromotion.getBusinessId());
                                    }
                                });
                                break;
                            }
                        }
                        if (hidden) {
                            productBuy.setVisibility(View.GONE);
                        }
                    }
                } else if (TextUtils.equals(promotionBean.getPromotionType(), "3")) {
                    if (TextUtils.equals(promotionBean.getAction(), "deposit")) {
                        shareView.setVisibility(View.GONE);
                        productBuy.setText("支付定金 ￥" + NumberUtils.formatPrice(defaultSpec.getCorePromotion().getPrice()));
                        productBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPurchaseDialog(data, defaultSpec, false);
                            }
                        });
                    } else {
                        shareView.setVisibility(View.VISIBLE);
                        shareView.setTextColor(0xffffffff);
                        shareView.setBackgroundColor(Color.parseColor("#FFB03C"));
                        shareView.setText("原价购买 ￥" + activityPrice);
                        shareView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPurchaseDialog(data, defaultSpec, true);
                            }
                        });
                        // The balance payment goes to the first spec whose core promotion has a
                        // business id, with the buy-give flag false, so handlePromotionBuy routes
                        // it by the core promotion. If no spec has one, the main button is hidden.
                        boolean hidden = true;
                        for (int i = 0; i < specsBeans.size(); i++) {
                            final SkuSpecsBean specsBean = specsBeans.get(i);
                            PromotionBean specPromotion = specsBean.getCorePromotion();
                            if (specPromotion != null && !TextUtils.isEmpty(specPromotion.getBusinessId())) {
                                productBuy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPurchaseDialog(data, specsBean, false);
                                    }
                                });
                                productBuy.setText("支付尾款");
                                hidden = false;
                                break;
                            }
                        }
                        if (hidden) {
                            productBuy.setVisibility(View.GONE);
                        }
                    }
                } else if (TextUtils.equals(promotionBean.getPromotionType(), "4")) {
                    shareView.setVisibility(View.GONE);
                    productBuy.setText("原价购买 ￥" + activityPrice);
                    productBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPurchaseDialog(data, defaultSpec, true);
                        }
                    });
                } else {
                    shareView.setText("分享");
                    shareView.setTextColor(Color.parseColor("#e06a69"));
                    shareView.setBackgroundResource(R.drawable.bg_share_border);
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareDialog(data);
                        }
                    });
                    shareView.setVisibility(View.VISIBLE);

                    productBuy.setText("立即抢购");
                    productBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPurchaseDialog(data, defaultSpec, false);
                        }
                    });
                }
            } else {
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(data);
                    }
                });
                shareView.setTextColor(Color.parseColor("#e06a69"));
                shareView.setText("分享");
                shareView.setBackgroundResource(R.drawable.bg_share_border);
                shareView.setVisibility(View.VISIBLE);

                if (TextUtils.equals(saleType, "ready")) {
                    productBuy.setText(data.getRemindStatus() == 1 ? "取消提醒" : "开抢提醒");
                    productBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginManager.instance.requireLoginWithSave(ActivitySkuActivity.this, new RemindCallback(ActivitySkuActivity.this, data), false);
                        }
                    });
                } else if (TextUtils.equals(saleType, "sell")) {
                    productBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null check covers a detail with no specs. The tap then does
                            // nothing instead of opening a purchase with no spec.
                            if (defaultSpec != null) {
                                showPurchaseDialog(data, defaultSpec, true);
                            }
                        }
                    });
                    productBuy.setText("立即抢购");
                }
            }
        }
        // The header, list and divider of the group-buy section are always shown or hidden
        // together. Every path except type "2" with collages hides them.
        if (showCollage) {
            collageHeadView.setVisibility(View.VISIBLE);
            collageRecyclerView.setVisibility(View.VISIBLE);
            collageLineView.setVisibility(View.VISIBLE);
        } else {
            collageHeadView.setVisibility(View.GONE);
            collageRecyclerView.setVisibility(View.GONE);
            collageLineView.setVisibility(View.GONE);
        }
        //skus
        productRlv.setNestedScrollingEnabled(false);
        productRlv.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is set on every bind. The header and letter-indexed specs come from
        // buildSkuItems, and BuySpecCallback receives the taps on a row.
        productRlv.setAdapter(new SkuSpecsAdapter(buildSkuItems(data), data.getSaleType(), new BuySpecCallback(this, data)));

        // Banner, name, labels, HTML sections and tabs are bound only when the status view is
        // enabled.
        if (isStatusViewEnabled()) {

            final ArrayList<ImageBean> images = data.getImages();
            if (images != null && images.size() > 0) {
                List<String> urls = new ArrayList<>();
                for (ImageBean bean : images) {
                    urls.add(bean.getImgUrl());
                }
                // The page counter is shown only when there is more than one image.
                productNumber.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
                TransferConfig.Builder transConfigBuilder = TransferConfig.build();
                transConfigBuilder.setSourceUrlList(urls);
                transConfigBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
                transConfigBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
                transConfigBuilder.setImageLoader(TransGlideCache.create(this));
                final TransferConfig transConfig = transConfigBuilder.create();
                imageTransfer = Transferee.getDefault(this);
                // Orientation is unlocked while the full-screen viewer is open. On dismiss it
                // returns to portrait and the light status bar is restored.
                imageTransfer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                    @Override
                    public void onShow() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }

                    @Override
                    public void onDismiss() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setLightStatusBar(true);
                    }
                });
                HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(images, false);
                bannerAdapter.setOnItemClickListener(new TransferPositionCallback(this, transConfig));
                productViewpager.setBanner(bannerAdapter, null);
                if (pageChangeListener != null) {
                    productViewpager.removeOnPageChangeListener(pageChangeListener);
                }
                productViewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Positions are zero-based, so selecting position 2 of 5 images shows
                        // "3/5".
                        productNumber.setText(String.format("%s/%s", position + 1, images.size()));
                    }
                });
                // The counter starts at "1/total" because a freshly set banner shows its first
                // page without firing onPageSelected.
                productNumber.setText(String.format("1/%s", images.size()));
            } else {
                productNumber.setVisibility(View.GONE);
            }

            //产品名
            productName.setText(data.getSku_name());
            //产品标签


            promotionFlowLayout.removeAllViews();
            List<String> labels = data.getLabels();
            if (labels != null && labels.size() > 0) {

                // The padding is converted from dp once, outside the loop. The vertical padding (2
                // dp) also serves as the corner radius of each tag.
                int paddingH = (int) DensityUtils.dp2px(4);
                int paddingV = (int) DensityUtils.dp2px(2);
                int bgColor = Color.parseColor("#ff3939");
                for (int i = 0; i < labels.size(); i++) {
                    QMUIAlphaTextView textView = new QMUIAlphaTextView(ActivitySkuActivity.this);
                    textView.setTextColor(0xffffffff);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                    textView.setText(labels.get(i));
                    textView.setBackgroundColor(bgColor);
                    textView.setRadius(paddingV);
                    promotionFlowLayout.addView(textView);
                }
                promotionFlowLayout.setVisibility(View.VISIBLE);
            } else {
                promotionFlowLayout.setVisibility(View.GONE);
            }


            //详情
            AppUtils.setupWebView(webView);
            String detailHtml = AppUtils.formatHtml(data.getSkuExplain().getH5Detail());
            // Both HTML sections load with a null base URL, so relative links in the markup have
            // no base to resolve against.
            webView.loadDataWithBaseURL(null, detailHtml, "text/html", "UTF-8", null);

            //购买必读
            AppUtils.setupWebView(webView2);
            String buyRulesHtml = AppUtils.formatHtml(data.getSkuExplain().getBuy_rules());
            webView2.loadDataWithBaseURL(null, buyRulesHtml, "text/html", "UTF-8", null);


            ArrayList<com.flyco.tablayout.TabEntity> tabs = new ArrayList<com.flyco.tablayout.TabEntity>();
            tabs.add(new com.flyco.tablayout.TabEntity("图文详情"));
            tabs.add(new com.flyco.tablayout.TabEntity("购买须知"));
            greatSlidingTabLayout.setTitles(tabs);

            // Tapping a tab scrolls the page. Position 0 scrolls back to the top; position 1
            // collapses the app bar and scrolls by the gap to the first WebView's top. For
            // example, offset 1200 with scrollY 300 scrolls by 900.
            greatSlidingTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tab was changed by onScrollSwitchTab, not by the user. Scrolling here
                    // would fight the user's own scroll.
                    if (tabSwitching) {
                        return;
                    }
                    // Scroll events produced by the smooth scroll below are ignored for 300 ms, so
                    // onScrollSwitchTab does not switch the tab back while the animation runs.
                    ignoreScrollEvents = true;
                    if (position == 0) {
                        scrollView.smoothScrollBy(0, -scrollView.getScrollY());
                    } else if (position == 1) {
                        appBarLayout.setExpanded(false);
                        scrollView.smoothScrollBy(0, DensityUtils.getOffsetTop(webView) - scrollView.getScrollY());
                    }
                    greatSlidingTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ignoreScrollEvents = false;
                        }
                    }, 300);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }

        // The previous app-bar listener is removed first, so each reload leaves exactly one
        // attached.
        if (isStatusViewEnabled()) {
            if (appBarStateListener != null) {
                appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
            }
            appBarLayout.addOnOffsetChangedListener(appBarStateListener = new AppBarLayout2.AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    super.onStateChanged(appBarLayout, state);
                    // When the app bar reaches the IDLE state, the first tab is selected.
                    if (state == State.IDLE) {
                        greatSlidingTabLayout.setCurrentTab(0);
                    }
                }
            });
        }
    }

    /**
     * Every purchase path goes through the login gate. The spec, the detail and the choice between
     * the buy-give and core promotion are handed to SpecsSelectCallback.
     */
    private void showPurchaseDialog(final ActivitySkuDetailBean data, final SkuSpecsBean specsBean, boolean useBuyGivePromotion) {
        LoginManager.instance.requireLoginWithSave(this, new SpecsSelectCallback(this, useBuyGivePromotion, specsBean, data), false);
    }

    /**
     * Returns a header item followed by every spec, each stamped with its letter by position. A
     * null or empty spec list yields an empty list with no header.
     */
    private List<com.chad.library.adapter.base.entity.MultiItemEntity> buildSkuItems(ActivitySkuDetailBean data) {
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> list = new ArrayList<>();
        List<SkuSpecsBean> specsBeans = data.getSkuSpecs();
        if (specsBeans != null && specsBeans.size() > 0) {
            TextItem headerItem = new TextItem("可选套餐");
            headerItem.setTextSize(16);
            headerItem.setLeft((int) DensityUtils.dp2px(16));
            headerItem.setTop((int) DensityUtils.dp2px(16));
            headerItem.setBottom((int) DensityUtils.dp2px(10));
            list.add(headerItem);
        } else {
            return list;
        }

        for (int i = 0; i < specsBeans.size(); i++) {
            SkuSpecsBean spec = specsBeans.get(i);
            // Position i picks the letter, so the first spec gets "A" and the third gets "C". The
            // letter is written into the bean that is also used for purchase.
            spec.setIndex(skuIndexLetters[i]);
            list.add(spec);
        }
        return list;
    }

    /**
     * When the status view is disabled, each return to the screen reloads the detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isStatusViewEnabled()) {
            onCountDownFinished();
        }
    }

    /**
     * Formats seconds as an optional day count and day suffix, then two-digit hours, minutes and
     * seconds. For example, 90061 gives day 1 and 3661 left, then hour 1, minute 1, second 1,
     * which is "1天01:01:01". The day part is omitted when it is zero.
     */
    public String formatCountDown(long time) {
        StringBuffer buffer = new StringBuffer();
        int day = (int) (time / (3600 * 24));
        if (day > 0) {
            buffer.append(day);
            buffer.append("天");
            time -= 3600 * 24 * day;
        }
        int hour = (int) (time / 3600);
        // Hours are padded only below 10. Days are removed first, so hours stay in 0–23 here.
        if (hour < 10) {
            buffer.append("0");
        }
        buffer.append(hour);
        time -= hour * 3600;
        buffer.append(":");

        int minute = (int) (time / 60);
        if (minute < 10) {
            buffer.append("0");
        }
        buffer.append(minute);
        time -= minute * 60;
        buffer.append(":");

        if (time < 10) {
            buffer.append("0");
        }
        buffer.append(time);
        return buffer.toString();
    }

    /**
     * Emits the remaining seconds once per second, from countDown down to 0. For countDown = 3 the
     * values are 3, 2, 1, 0: the interval yields 0, 1, 2, 3, the map subtracts each from 3, and
     * take stops after countDown + 1 items.
     */
    void startCountDown(final String type, final long countDown) {
        // The first tick fires with no delay, so the status text appears as soon as the detail is
        // bound.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(time -> countDown - time.intValue())
                .take(countDown + 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored here so the next bindSkuDetail can stop this timer
                        // before starting another.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        updateActivityStatus(type, time);
                        // At zero the detail is fetched again, so the screen moves to the next
                        // sale state with the server's new countdown.
                        if (time <= 0) {
                            onCountDownFinished();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * "ready" shows the time until the sale starts and "sell" the time until it ends. Any other
     * type shows the ended state and disables buying on every tick.
     */
    private void updateActivityStatus(String saleType, long time) {
        if (TextUtils.equals(saleType, "ready")) {
            activityStatusView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            activityStatusView.setText("距活动开抢\n" + formatCountDown(time));
        } else if (TextUtils.equals(saleType, "sell")) {
            activityStatusView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            activityStatusView.setText("距活动结束\n" + formatCountDown(time));
        } else {
            activityStatusView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            activityStatusView.setText("已结束");
            shareView.setVisibility(View.GONE);
            productBuy.setText("已结束");
            productBuy.setEnabled(false);
        }
    }

    /**
     * Checks for existing help money before launching a help promotion. If there is some, the user
     * is asked whether to use it; otherwise the promotion launches without it.
     */
    private void loadHelpAmountAndPay(final String skuId, final String specsId, final String promotionId) {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionApi().getHelpAmount(skuId, specsId, promotionId), bindUntilDestroyView()).subscribe(new BaseObserver<HelpAmountBean>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                hideLoading();
            }

            // Turns the dialog's Boolean answer into the "1"/"0" flag that submitHelpPromotion
            // expects.
            public void submitWithAmount(String skuId, String specsId, String promotionId, Boolean useAmount) {
                submitHelpPromotion(skuId, specsId, promotionId, useAmount.booleanValue() ? "1" : "0");
            }

            @Override
            public void onNext(final HelpAmountBean amountBean) {

                if (amountBean.hasAmount()) {
                    //提示好友的助力金可以使用
                    hideLoading();
                    if (HelpAmountDialog.canShow()) {
                        HelpAmountDialog.Builder builder = new HelpAmountDialog.Builder(ActivitySkuActivity.this);
                        builder.setViewBinder((titleView, contentView, confirmView, cancelView) -> {
                            titleView.setText("助力金");
                            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            // The prompt shows the available amount formatted as a price.
                            contentView.setText(String.format("已有%s元助力金是否使用", NumberUtils.formatPrice(amountBean.getAmount())));
                            confirmView.setText("是");
                            cancelView.setText("否");
                        });
                        builder.setOnResultListener(useAmount -> submitWithAmount(skuId, specsId, promotionId, useAmount));
                        builder.show();
                    }
                } else {
                    //没有助力金
                    submitHelpPromotion(skuId, specsId, promotionId, "0");
                }
            }
        });
    }

    /**
     * @param useAmount "1" 使用助力金, "0" 不使用
     */
    private void submitHelpPromotion(String skuId, String specsId, String promotionId, String useAmount) {
        // On success, the screen opens the help-promotion detail for the returned help id, and
        // only then hides loading.
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionApi().launchHelp(skuId, specsId, promotionId, useAmount), bindUntilDestroyView()).subscribe(new BaseObserver<PromotionResultBean>() {
            @Override
            protected void showError(ApiException e) {
                super.showError(e);
                hideLoading();
            }

            @Override
            public void onNext(PromotionResultBean promotionResultBean) {
                HelpPromotionDetailActivity.launch(ActivitySkuActivity.this, promotionResultBean.getHelp_id());
                hideLoading();
            }
        });
    }

    /**
     * Unlike shareSku, this payload carries the promotion's business id and the promotion action
     * "2".
     */
    private void shareInvite(ActivitySkuDetailBean data, String businessId) {
        ShareBean shareBean = new ShareBean(data.getSku_name(), data.getShareImageUrl(), "", businessId, data.getSku_id(), "sku", 6);
        shareBean.setPromotionAction("2");
        new ShareController(this).shareWithPermission(shareBean);
    }

    /**
     * Routes a confirmed purchase by the chosen promotion. The flag picks the spec's buy-give
     * promotion over its core one. Types "2" and "3" with a business id go to an invite share or
     * the order list; type "4" starts or opens a help promotion; anything else, or no promotion,
     * opens order confirmation for one unit of the spec.
     */
    public void handlePromotionBuy(boolean useBuyGivePromotion, SkuSpecsBean specsBean, ActivitySkuDetailBean data) {
        PromotionBean promotionBean;
        if (useBuyGivePromotion) {
            promotionBean = specsBean.getBuyGivePromotion();
        } else {
            promotionBean = specsBean.getCorePromotion();
        }

        if (promotionBean != null && !TextUtils.isEmpty(promotionBean.getPromotionId())) {
            // A type "2" promotion without a business id falls through to order confirmation,
            // which starts a new purchase.
            if (TextUtils.equals(promotionBean.getPromotionType(), "2") && !TextUtils.isEmpty(promotionBean.getBusinessId())) {
                shareInvite(data, promotionBean.getBusinessId());
            } else if (TextUtils.equals(promotionBean.getPromotionType(), "3") && !TextUtils.isEmpty(promotionBean.getBusinessId())) {
                OrderListActivity.startWithData(ActivitySkuActivity.this, 1);
            } else if (TextUtils.equals(promotionBean.getPromotionType(), "4")) {
                // With no business id yet, a new help promotion is launched. With one, the
                // existing promotion's detail page is opened.
                if (TextUtils.isEmpty(promotionBean.getBusinessId())) {
                    loadHelpAmountAndPay(specsBean.getSku_id(), specsBean.getSpecs_id(), promotionBean.getPromotionId());
                } else {
                    HelpPromotionDetailActivity.launch(ActivitySkuActivity.this, promotionBean.getBusinessId());
                }
            } else {
                ArrayList<SelectSkuEntry> selectSkuEntry = new ArrayList<>();
                // The confirmation screen receives the selection as JSON: one entry with this spec
                // id and quantity 1.
                selectSkuEntry.add(new SelectSkuEntry(specsBean.getSpecs_id(), 1));
                ActivityConfirmOrderActivity.launch(ActivitySkuActivity.this, data.getSku_id(), data.getSkuType(), GsonUtils.toJson(selectSkuEntry), promotionBean);
            }
        } else {
            ArrayList<SelectSkuEntry> selectSkuEntry = new ArrayList<>();
            selectSkuEntry.add(new SelectSkuEntry(specsBean.getSpecs_id(), 1));
            // Without a usable promotion, confirmation gets a null promotion and treats the order
            // as a plain purchase.
            ActivityConfirmOrderActivity.launch(ActivitySkuActivity.this, data.getSku_id(), data.getSkuType(), GsonUtils.toJson(selectSkuEntry), null);
        }
    }

    /**
     * Chooses the tab from scroll position. Past the first WebView's top it selects tab 1,
     * otherwise tab 0. It sets the tab only when it changes, and marks tabSwitching for 400 ms so
     * onTabSelect does not scroll in response.
     */
    public void onScrollSwitchTab(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (ignoreScrollEvents) {
            return;
        }
        // The offset is measured lazily because the WebView's top is zero until layout. Scroll
        // events before then are skipped.
        if (tabSwitchOffset == 0) {
            tabSwitchOffset = DensityUtils.getOffsetTop(webView);
        }
        if (tabSwitchOffset == 0) {
            return;
        }
        int currentTab = greatSlidingTabLayout.getCurrentTab();
        // The comparison is strict, so a scrollY exactly at the offset still counts as the first
        // tab.
        if (scrollY > tabSwitchOffset) {
            if (currentTab != 1) {
                tabSwitching = true;
                greatSlidingTabLayout.removeCallbacks(resetTabSwitchingRunnable);
                greatSlidingTabLayout.setCurrentTab(1);
                greatSlidingTabLayout.postDelayed(resetTabSwitchingRunnable, 400);
            }
        } else {
            if (currentTab != 0) {
                tabSwitching = true;
                greatSlidingTabLayout.removeCallbacks(resetTabSwitchingRunnable);
                greatSlidingTabLayout.setCurrentTab(0);
                greatSlidingTabLayout.postDelayed(resetTabSwitchingRunnable, 400);
            }
        }
    }

    /**
     * A reminder tap from a spec row toggles the reminder on the whole detail.
     */
    public void onRemindClick(ActivitySkuDetailBean data) {
        toggleRemind(data);
    }

    /**
     * A spec with no core promotion but a positive retail_free value opens sharing instead of
     * buying. Otherwise the purchase uses the buy-give promotion only when the core promotion is
     * type "3" with a business id. For example, a type "3" core promotion with business id "b1"
     * passes true.
     */
    public void onBuyClick(ActivitySkuDetailBean data, SkuSpecsBean specsBean) {
        final PromotionBean promotionBean = specsBean.getCorePromotion();
        if (promotionBean == null && NumberUtils.toDouble(specsBean.getRetail_free()) > 0.00d) {
            showShareDialog(data);
        } else {
            showPurchaseDialog(data, specsBean, (promotionBean != null && TextUtils.equals(promotionBean.getPromotionType(), "3")) && !TextUtils.isEmpty(promotionBean.getBusinessId()));
        }
    }

    /**
     * Opens the full-screen viewer at the tapped image. It relies on imageTransfer having been
     * created in bindSkuDetail.
     */
    public void showImageTransfer(TransferConfig config, Integer pos) {
        config.setNowThumbnailIndex(pos);
        imageTransfer.apply(config);
        imageTransfer.show();
    }

    /**
     * The coupon and red-packet lists share one fragment. The last argument selects red packets
     * (true) or coupons (false), scoped to the hotel id from the intent.
     */
    public void onCouponListClick(ActivitySkuDetailBean data) {
        HotelCouponListFragment.show(getSupportFragmentManager(), hotelId, data.getSku_id(), false);
    }

    public void onRedPacketListClick(ActivitySkuDetailBean data) {
        HotelCouponListFragment.show(getSupportFragmentManager(), hotelId, data.getSku_id(), true);
    }

    /**
     * The log type matches the name of the view event posted after each successful load.
     */
    @Override
    public String getLogType() {
        return "skuView";
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
