/*
 * Shows one product's detail page and routes its buy, cart, coupon, call and share actions. The
 * product id arrives in the Intent extra "data" and goes to the presenter, and every onResume asks
 * for a reload through onCountDownFinished. The presenter's result comes back in showGoodsDetail,
 * which rebuilds the page sections, the spec list and the cart badge. Actions that need an account
 * go through LoginManager.requireLogin with an action object. Between initView and onDestroy,
 * EventBus pushes IntValue cart counts to the badge, and the app bar's scroll state slides the
 * cart button with two animators built in initView.
 */
package com.fenronix.spring.busy.life.sku;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.AppBarLayoutBehavior;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.cart.CartActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.life.sku.specs.SkuSelection;
import com.fenronix.spring.busy.life.sku.specs.SkuSpecsFragment;
import com.fenronix.spring.busy.life.store.other.AdapterStoreListActivity;
import com.fenronix.spring.busy.mine.coupon.HotelCouponListFragment;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmParams;
import com.fenronix.spring.model.IntValue;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.ColorDividerDecoration;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.TransGlideCache;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuDetailActivity extends BaseSwipeBackActivity<SkuDetailPresenterImpl> implements SkuDetailView {
    @BindView(R.id.scrollView)
    AScrollView scrollView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cartRootView)
    View cartRootView;
    @BindView(R.id.cartSizeView)
    MsgView cartSizeView;
    @BindView(R.id.productViewpager)
    BannerViewPager productViewpager;
    @BindView(R.id.titleShare)
    ImageView titleShare;
    @BindView(R.id.productNumber)
    TextView productNumber;
    @BindView(R.id.productDescFlowLayout)
    FlowLayout productDescFlowLayout;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.product2home)
    TextView product2home;
    @BindView(R.id.product2call)
    TextView product2call;
    @BindView(R.id.productAddCart)
    TextView productAddCart;
    @BindView(R.id.productBuy)
    TextView productBuy;
    @BindView(R.id.productBottomRoot)
    RelativeLayout productBottomRoot;
    @BindView(R.id.hdAddress)
    QMUIFontFitTextView hdAddress;
    @BindView(R.id.hdDistance)
    TextView hdDistance;
    @BindView(R.id.hdMapRoot)
    RelativeLayout hdMapRoot;
    @BindView(R.id.hdMaps)
    TextView hdMaps;
    @BindView(R.id.hdAddressRoot)
    LinearLayout hdAddressRoot;
    @BindView(R.id.couponRootView)
    View couponRootView;
    @BindView(R.id.couponFlowLayout)
    FlowLayout couponFlowLayout;
    @BindView(R.id.productTipsRoot)
    LinearLayout productTipsRoot;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webView2)
    WebView webView2;
    @BindView(R.id.tabLayout)
    GreatSlidingTabLayout tabLayout;
    @BindView(R.id.productAdapterStoreName)
    TextView productAdapterStoreName;
    @BindView(R.id.productAdapterStoreAddress)
    TextView productAdapterStoreAddress;
    @BindView(R.id.productAdapterStoreCall)
    ImageView productAdapterStoreCall;
    @BindView(R.id.productMoreStore)
    TextView productMoreStore;
    @BindView(R.id.productAdapterStoreRoot)
    RelativeLayout productAdapterStoreRoot;
    @BindView(R.id.productUseLimitRootView)
    View productUseLimitRootView;
    @BindView(R.id.productUseLimit)
    TextView productUseLimit;
    @BindView(R.id.productBuyLimit)
    TextView productBuyLimit;
    @BindView(R.id.productLimitRoot)
    LinearLayout productLimitRoot;
    @BindView(R.id.productCouponTitle)
    TextView productCouponTitle;
    @BindView(R.id.productCouponSize)
    TextView productCouponSize;
    @BindView(R.id.productRlv)
    RecyclerView productRlv;
    @BindView(R.id.productSuitRoot)
    LinearLayout productSuitRoot;
    /**
     * Built by createCartAnimator in initView. It plays the slide forward, which pushes the cart
     * button sideways while the app bar scrolls.
     */
    private Animator hideCartAnimator;
    /**
     * Same slide as hideCartAnimator, but run through ReverseInterpolator so it goes from the
     * shifted position back to 0.
     */
    private Animator showCartAnimator;
    /**
     * Assigned in showGoodsDetail only when the product has images, and used by transferImage to
     * open the full-screen viewer.
     */
    private Transferee imageTransfer;
    /**
     * Kept so that the next load can remove this listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Puts the id under "data", the key that createPresenter reads back, and launches through
     * startActivityClearTask.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("data", id);
        BaseActivity.startActivityClearTask(context, intent, SkuDetailActivity.class);
    }

    /** The spec list's listener: a row tap, a buy tap (onItemLongClick) and the buy after login. */
    interface SpecsDialog extends ItemClickListener<SkuSpecsBean> {
        void selectSpecs(SkuSpecsBean specs);
    }

    /**
     * Maps progress t to |1 - t|, so an animator using it plays its values backward: t=0 gives 1
     * and t=1 gives 0. showCartAnimator uses this to run the hide slide in reverse.
     */
    private class ReverseInterpolator implements android.view.animation.Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_detail;
    }

    /**
     * Add-to-cart and buy-now both open the same spec sheet and differ only in the type argument,
     * 1 here and 2 below.
     */
    private void showAddToCartSpecs(String id) {
        SkuSpecsFragment.show(getSupportFragmentManager(), id, 1);
    }

    private void showBuyNowSpecs(String id) {
        SkuSpecsFragment.show(getSupportFragmentManager(), id, 2);
    }

    /**
     * The text is set for every count, but the badge is only visible when size > 0. For example, 3
     * shows "3" and 0 hides the badge.
     */
    private void updateCartSize(int size) {
        cartSizeView.setText(String.valueOf(size));
        if (size > 0) {
            cartSizeView.setVisibility(View.VISIBLE);
        } else {
            cartSizeView.setVisibility(View.GONE);
        }
    }

    private Animator createCartAnimator() {
        // Slides translationX from 0 to the cart view's width minus 10 dp. For example, a 60 dp
        // wide view ends 50 dp from its start. The width is read once here, when initView builds
        // the animator, not on each start. The target is null, so callers must set cartRootView
        // before starting.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(null, "translationX", 0.0f, DensityUtils.getViewWidth(cartRootView) - DensityUtils.dp2px(10));
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator);
        set.setDuration(200);
        return set;
    }

    /**
     * Runs on the main thread so it can touch the badge view directly. It only receives events
     * while the activity is registered, from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCartSize(IntValue intValue) {
        updateCartSize(intValue.getValue());
    }

    /**
     * Goes straight to order confirmation with 1 and the spec id passed to withSpecs. Unlike
     * buyNowAfterLogin, there is no login check on this path.
     */
    public void buyNow(SkuSpecsBean bean) {
        CartConfirmParams params = new CartConfirmParams();
        params.withSpecs(1, bean.getId());
        CartConfirmOrderActivity.launch(this, params);
    }

    public void buyNowAfterLogin(SkuSpecsBean bean) {
        // Defers the purchase until the user is logged in, through a SpecsBuyAction that holds
        // this activity and the chosen spec.
        LoginManager.instance.requireLogin(this, new SpecsBuyAction(this, bean));
    }

    public void showCoupons(GoodsDetailBean bean) {
        GoodsDetailBean.HotelInfo info = bean.getHotel();
        // The hotel id is null when the product has no HotelInfo, while the product id is passed
        // in every case.
        String hotel_id = info != null ? info.getHotelId() : null;
        HotelCouponListFragment.show(getSupportFragmentManager(), hotel_id, bean.getProductId(), false);
    }

    protected void share(GoodsDetailBean bean) {
        GoodsDetailBean.HotelInfo info = bean.getHotel();
        // The title is getProductName, so market_name is preferred, and the image is the share
        // image. The hotel id is null when there is no HotelInfo.
        new ShareController(this).shareWithPermission(new ShareBean(bean.getProductName(), bean.getShareImage(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", info != null ? info.getHotelId() : null, bean.getProductId(), "product", 0x8));
    }


    @Override
    protected void initView() {
        // Paired with the isRegistered check in onDestroy. Between the two, changeCartSize
        // receives IntValue events.
        EventBus.getDefault().register(this);
        hideCartAnimator = createCartAnimator();
        showCartAnimator = createCartAnimator();
        // Both animators are the same slide, and this interpolator makes the show animation run
        // from the shifted offset back to 0.
        showCartAnimator.setInterpolator(new ReverseInterpolator());
        // A new MATCH_PARENT by WRAP_CONTENT params object replaces the app bar's current one. It
        // carries the AppBarLayoutBehavior whose scroll-state listener drives the cart slide.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        AppBarLayoutBehavior behavior = new AppBarLayoutBehavior(SkuDetailActivity.this);
        lp.setBehavior(behavior);
        appBarLayout.setLayoutParams(lp);
        behavior.setScrollStateListener(new AppBarLayoutBehavior.ScrollStateListener() {
            @Override
            public void onScrollStateChanged(int state) {
                // Does nothing while the cart button is hidden. showGoodsDetail makes the button
                // visible once a detail has loaded.
                if (cartRootView.getVisibility() != View.VISIBLE) return;
                // end() jumps a running slide to its final position before the other slide starts,
                // so the two animators never drive translationX at the same time.
                if (showCartAnimator.isRunning()) {
                    showCartAnimator.end();
                    showCartAnimator.cancel();
                }
                if (hideCartAnimator.isRunning()) {
                    hideCartAnimator.end();
                    hideCartAnimator.cancel();
                }
                // The idle state brings the cart back; every other state slides it away.
                if (state == AppBarLayoutBehavior.SCROLL_STATE_IDLE) {
                    showCartAnimator.setTarget(cartRootView);
                    showCartAnimator.start();
                } else {
                    hideCartAnimator.setTarget(cartRootView);
                    hideCartAnimator.start();
                }
            }
        });
    }

    @Override
    protected void onCountDownFinished() {
        // Asks the presenter for the detail again. onResume calls this too, so coming back to the
        // screen refetches the data and the cart count.
        presenter.loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        // The check keeps unregister from running when this instance was never registered.
        if (EventBus.getDefault().isRegistered(SkuDetailActivity.this)) {
            EventBus.getDefault().unregister(SkuDetailActivity.this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so the first load and every later refresh all pass through
        // showGoodsDetail.
        onCountDownFinished();
    }

    @Override
    protected SkuDetailPresenterImpl createPresenter() {
        // Reads the id that start stored under "data". The value is null if the activity was
        // launched without that extra.
        String data = getIntent().getStringExtra("data");
        return new SkuDetailPresenterImpl(data);
    }

    /**
     * Opens the viewer at the tapped banner index. imageTransfer must already be set, and
     * showGoodsDetail only sets it when there are images.
     */
    public void transferImage(TransferConfig transfer, Integer position) {
        transfer.setNowThumbnailIndex(position);
        imageTransfer.apply(transfer);
        imageTransfer.setOnTransfereeStateChangeListener(new TransferDismissListener(this));
    }

    public void onAddToCartSpecs(GoodsDetailBean bean) {
        // Opens the add-to-cart spec sheet (type 1) for this product.
        showAddToCartSpecs(bean.getProductId());
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean bean) {
        // The page sections are only built when isStatusViewEnabled() is true, while the spec list
        // and cart badge below refresh on every call. This runs on every reload, so lists are
        // cleared and the old page listener is removed before new ones are added.
        if (isStatusViewEnabled()) {
            titleShare.setVisibility(View.VISIBLE);
            titleShare.setOnClickListener(v -> share(bean));
            ArrayList<ImageBean> data = bean.getImages();
            if (data != null && data.size() > 0) {
                // Viewer URLs come from the same list, in the same order, as the banner, so a
                // banner position matches a viewer index.
                List<String> strings = new ArrayList<>();
                for (ImageBean imageBean : data) {
                    strings.add(imageBean.getImgUrl());
                }
                // The page counter is shown only when there is more than one image.
                productNumber.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
                TransferConfig.Builder imageBuilder = TransferConfig.build();
                imageBuilder.setSourceUrlList(strings);
                imageBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
                imageBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
                imageBuilder.setImageLoader(TransGlideCache.create(this));

                TransferConfig transfer = imageBuilder.create();
                imageTransfer = Transferee.getDefault(this);
                HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(data, false);
                bannerAdapter.setOnItemClickListener(new TransferPositionListener(this, transfer));
                productViewpager.setBanner(bannerAdapter, null);
                // Removing the previous listener leaves exactly one listener updating the counter
                // after a reload.
                if (pageListener != null) {
                    productViewpager.removeOnPageChangeListener(pageListener);
                }
                pageListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Positions are 0-based. For example, position 2 of 5 images shows "3/5".
                        productNumber.setText(String.format("%s/%s", position + 1, data.size()));
                    }
                };
                productViewpager.addOnPageChangeListener(pageListener);
                // Sets the counter for the first page before any swipe has happened.
                productNumber.setText(String.format("1/%s", data.size()));
            } else {
                productNumber.setVisibility(View.GONE);
            }
            productName.setText(bean.getProductName());
            ArrayList<String> labels = bean.getLabels();
            if (labels != null && labels.size() > 0) {
                // Cleared first so that a reload does not append a second set of label chips.
                productDescFlowLayout.removeAllViews();

                // Padding is applied horizontally only, and the chip height is 4 times the
                // padding, so 4 dp padding gives 16 dp chips.
                int padding = (int) DensityUtils.dp2px(4);
                int stroke = Color.parseColor("#FFF3E5");
                for (int i = 0; i < labels.size(); i++) {
                    StrokeTextView textView = new StrokeTextView(this);
                    textView.setPadding(padding, 0, padding, 0);
                    textView.setText(labels.get(i));
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, padding * 4));
                    textView.configure(4, false, true, Color.TRANSPARENT, stroke);
                    productDescFlowLayout.addView(textView);
                }
                productDescFlowLayout.setVisibility(View.VISIBLE);
            } else {
                productDescFlowLayout.setItemSpacing(8);
                productDescFlowLayout.setVisibility(View.GONE);
            }
            AddressEntry address = bean.getAddress();
            // The address text and the map tap share this entry. The map title falls back to null
            // when there is no hotel.
            hdAddress.setText(address.getAddress());
            hdDistance.setText(address.getDistanceName());
            hdMapRoot.setOnClickListener(v -> {
                GoodsDetailBean.HotelInfo hotel = bean.getHotel();
                Map3DActivity.startWithLocation(this, hotel != null ? hotel.getHotelName() : null, address.getAddress(), address.getLatitude(), address.getLongitude());
            });

            ArrayList<CouponBean> coupons = bean.getCoupons();
            if (coupons != null && coupons.size() > 0) {
                // Cleared first for reloads. Each coupon becomes one inflated item showing its
                // getShowCategory text.
                couponFlowLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0; i < coupons.size(); i++) {
                    CouponBean couponBean = coupons.get(i);
                    View view = inflater.inflate(R.layout.item_coupon_v, null);
                    ((TextView) view.findViewById(R.id.itemCouponAmount)).setText(couponBean.getShowCategory());
                    ((TextView) view.findViewById(R.id.itemCouponDesc)).setText("");
                    couponFlowLayout.addView(view);
                }
                // The coupon list opens only after login, through a ShowCouponsAction that holds
                // this activity and the bean.
                couponRootView.setOnClickListener(v -> {
                    LoginManager.instance.requireLogin(this, new ShowCouponsAction(this, bean));
                });
                couponRootView.setVisibility(View.VISIBLE);
            } else {
                couponRootView.setVisibility(View.GONE);
            }
            GoodsDetailBean.HotelInfo info = bean.getHotel();
            if (info != null) {
                // Builds the name, then three spaces, then the score, and colors only the score.
                // For example, "Inn" with "4.8" becomes "Inn   4.8" with "4.8" colored.
                SpannableStringBuilder builder = new SpannableStringBuilder(info.getHotelName());
                builder.append("   ");
                int endLength = builder.length();
                builder.append(info.getScore());
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEB81B")), endLength, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                productAdapterStoreName.setText(builder);
                productAdapterStoreName.setOnClickListener(v -> HotelDetailActivity.startHotelDetail(SkuDetailActivity.this, info.getHotelId(), 6));
                // Same pattern as the name line: a fixed label, then the address, colored from the
                // label's end to the end of the text.
                builder = new SpannableStringBuilder("地   址：");
                endLength = builder.length();
                builder.append(info.getAddress());
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), endLength, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                productAdapterStoreAddress.setText(builder);
                productMoreStore.setText(info.getAdapt());
                productMoreStore.setOnClickListener(v -> AdapterStoreListActivity.start(this, bean.getProductId()));
                ContactEntry contact = bean.getContacts();
                // The call icon gets a handler only when the merchant number is non-empty.
                // Otherwise the handler is cleared, so a reload cannot keep an older number.
                if (contact != null && !TextUtils.isEmpty(contact.getMerchant())) {
                    productAdapterStoreCall.setOnClickListener(v -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), contact.getMerchant()));
                } else {
                    productAdapterStoreCall.setOnClickListener(null);
                }
                productAdapterStoreRoot.setVisibility(View.VISIBLE);
            } else {
                productAdapterStoreRoot.setVisibility(View.GONE);
            }
            GoodsDetailBean.LimitRule rule = bean.getRule();
            // Whenever the rules exist, the buy rule is shown with the section. The use-rule row
            // hides when its text is null or empty.
            if (rule != null) {
                productBuyLimit.setText(rule.getBuyRule());
                if (TextUtils.isEmpty(rule.getUseRule())) {
                    productUseLimitRootView.setVisibility(View.GONE);
                } else {
                    productUseLimit.setText(rule.getUseRule());
                    productUseLimitRootView.setVisibility(View.VISIBLE);
                }
                productLimitRoot.setVisibility(View.VISIBLE);
            } else {
                productLimitRoot.setVisibility(View.GONE);
            }
            product2home.setOnClickListener(v -> MainActivity.startWithPage(this, 0));
            ContactEntry contact = bean.getContacts();
            // Same merchant-number check as the store call icon, but here the bottom call button
            // is hidden when there is no number.
            if (contact != null && !TextUtils.isEmpty(contact.getMerchant())) {
                product2call.setOnClickListener(v -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), contact.getMerchant()));
                product2call.setVisibility(View.VISIBLE);
            } else {
                product2call.setVisibility(View.GONE);
            }
            // Add to cart, buy now and opening the cart each go through requireLogin, with an
            // action object holding the step to run after login.
            productAddCart.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new AddToCartAction(this, bean)));
            productAddCart.setVisibility(View.VISIBLE);
            productBuy.setVisibility(View.VISIBLE);
            productBuy.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new BuyNowAction(this, bean)));
            cartRootView.setVisibility(View.VISIBLE);
            cartRootView.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new OpenCartAction(this)));

            ArrayList<com.flyco.tablayout.TabEntity> tabEntities = new ArrayList<>();
            tabEntities.add(new com.flyco.tablayout.TabEntity("图文详情"));
            tabEntities.add(new com.flyco.tablayout.TabEntity("购买须知"));
            tabLayout.setTitles(tabEntities);
            // onTabSelect collapses the app bar and scrolls. Tab 0 goes to the top; tab 1 goes down by the
            // first web view's measured height, so it needs that view to be laid out already.
            // onTabReselect does nothing.
            tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    appBarLayout.setExpanded(false, true);
                    if (position == 0) {
                        scrollView.scrollTo(0, 0);
                    } else if (position == 1) {
                        scrollView.scrollTo(0, webView.getMeasuredHeight());
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Both web views get the same settings. A text zoom of 200 doubles the default of 100.
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings settings = webView.getSettings();
            //自适应屏幕
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
            settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setAllowFileAccess(true);
            settings.setUseWideViewPort(true);

            settings.setLoadWithOverviewMode(true);
            settings.setAppCacheEnabled(true);

            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(true);
            settings.setTextZoom(200);

            // The description HTML passes through AppUtils.formatHtml and is loaded with no base
            // URL, so it does not resolve against a page address.
            webView.loadDataWithBaseURL(null, AppUtils.formatHtml(bean.getProductDesc()), "text/html", "UTF-8", null);

            webView2.setHorizontalScrollBarEnabled(false);
            webView2.setVerticalScrollBarEnabled(false);
            WebSettings setting2 = webView2.getSettings();
            //自适应屏幕
            setting2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            setting2.setJavaScriptEnabled(true);
            setting2.setUseWideViewPort(true);//将图片调整到适合WebView的大小
            setting2.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            setting2.setDomStorageEnabled(true);
            setting2.setDefaultTextEncodingName("utf-8");
            setting2.setAllowFileAccess(true);
            setting2.setUseWideViewPort(true);

            setting2.setLoadWithOverviewMode(true);
            setting2.setAppCacheEnabled(true);

            setting2.setBuiltInZoomControls(false);
            setting2.setSupportZoom(true);
            setting2.setTextZoom(200);

            // The order terms go into the second web view, the section that tab 1 scrolls to.
            webView2.loadDataWithBaseURL(null, AppUtils.formatHtml(bean.getOrderDesc()), "text/html", "UTF-8", null);
        }
        // Runs whether or not the status view is enabled, so the spec list refreshes on every
        // call.
        ArrayList<SkuSpecsBean> goodsSpecs = bean.getGoodsSpecs();
        if (goodsSpecs != null && goodsSpecs.size() > 0) {
            productSuitRoot.setVisibility(View.VISIBLE);
            productRlv.setLayoutManager(new LinearLayoutManager(this));
            ColorDividerDecoration.ColorDividerBuilder builder = new ColorDividerDecoration.ColorDividerBuilder(this);
            builder.setColor(Color.parseColor("#e9e9e9"));
            builder.setSize(2);
            builder.setInset(DensityUtils.dp2px(15));
            // The divider is added only once. Without the count check, each reload would stack
            // another divider on the list.
            if (productRlv.getItemDecorationCount() == 0) {
                productRlv.addItemDecoration(builder.build());
            }
            SkuSpecsAdapter specsAdapter = new SkuSpecsAdapter(goodsSpecs);
            specsAdapter.setCallback(new SpecsClickListener(this));
            // A row tap opens the spec sheet with the tapped spec's id preselected through
            // SkuSelection. onItemLongClick goes through login to SpecsSelectAction. selectSpecs
            // goes straight to order confirmation with 1 and the spec id.
            specsAdapter.setCallback(new SpecsDialog() {
                @Override
                public void selectSpecs(SkuSpecsBean skuSpecsBean) {
                    CartConfirmParams params = new CartConfirmParams();
                    params.withSpecs(1, skuSpecsBean.getId());
                    CartConfirmOrderActivity.launch(SkuDetailActivity.this, params);
                }

                @Override
                public void onItemLongClick(Object goodsBean) {
                    LoginManager.instance.requireLogin(SkuDetailActivity.this, new SpecsSelectAction(this, (SkuSpecsBean) goodsBean));
                }

                @Override
                public void onItemClick(SkuSpecsBean goodsBean) {
                    SkuSpecsFragment.showWithData(getSupportFragmentManager(),
                            goodsBean.getProductId(),
                            1,
                            new SkuSelection(null, goodsBean.getId(), 1), null);
                }
            });
            productRlv.setAdapter(specsAdapter);
        } else {
            productSuitRoot.setVisibility(View.GONE);
        }
        // The badge takes the count from the latest load, and EventBus IntValue events can change
        // it between loads.
        updateCartSize(bean.getCartSize());
    }

    public void showBuyNowSpecsFromBean(GoodsDetailBean bean) {
        // Opens the buy-now spec sheet (type 2) for this product's id.
        showBuyNowSpecs(bean.getProductId());
    }

    public void openCart() {
        // Opens CartActivity through startNewTask. The cart button reaches this screen only
        // through requireLogin.
        BaseActivity.startNewTask(this, CartActivity.class);
    }

}
