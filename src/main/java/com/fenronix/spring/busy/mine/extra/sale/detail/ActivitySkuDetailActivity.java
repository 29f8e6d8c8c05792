/*
 * Shows a flash-sale product's detail page for a market id taken from the launching intent, and
 * routes its buy, reminder, coupon, share, map and store actions. The presenter is built from that
 * id and reloads the detail on every resume and whenever the countdown reaches zero. Each reload
 * goes through showGoodsDetail, which rebuilds the screen from the bean and restarts a main-thread
 * handler that decrements the bean's countdown once per tick. The sale mode chosen there decides
 * whether a picked spec goes to order confirmation or sends a reminder request. Actions that need
 * an account go through LoginManager with small callback objects.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.CountDownHelper;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.life.sku.GoodsDetailBean;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;
import com.fenronix.spring.busy.life.sku.specs.SkuSpecsFragment;
import com.fenronix.spring.busy.life.store.other.AdapterStoreListActivity;
import com.fenronix.spring.busy.mine.coupon.HotelCouponListFragment;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmParams;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.ColorDividerDecoration;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.RefundTipDialog;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySkuDetailActivity extends BaseSwipeBackActivity<SkuDetailPresenter> implements SkuDetailView {

    /**
     * Latest detail from the presenter; the tick handler decrements its countdown in place, and
     * while it is null ticks do nothing.
     */
    private GoodsActSkuDetailBean skuDetail;
    /**
     * Set in showGoodsDetail to 5 when the sale status is 1 and to 4 otherwise; isCountDownSale
     * tests for 4, and the value is also passed to the spec sheet.
     */
    private int saleMode;
    /**
     * Main-thread handler that runs the countdown with message code 12; its queue is cleared on
     * each reload and on destroy.
     */
    private Handler countDownHandler;
    /**
     * Supplies the delay between ticks through getOneTimeMills; init is called before each new
     * countdown starts.
     */
    private CountDownHelper countDownHelper;
    /**
     * Market id read from the "data" extra in createPresenter and reused for the spec sheet, order
     * params, reminder requests and share extras.
     */
    private String extraData;

    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;
    @BindView(R.id.product_number)
    TextView productNumber;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_desc_flow_layout)
    FlowLayout productDescFlowLayout;
    @BindView(R.id.product_adapter_store_root)
    RelativeLayout productAdapterStoreRoot;
    @BindView(R.id.product_adapter_store_name)
    TextView productAdapterStoreName;
    @BindView(R.id.product_adapter_store_address)
    TextView productAdapterStoreAddress;
    @BindView(R.id.product_more_store)
    TextView productMoreStore;
    @BindView(R.id.product_adapter_store_call)
    ImageView productAdapterStoreCall;
    @BindView(R.id.product_suit_root)
    LinearLayout productSuitRoot;
    @BindView(R.id.product_rlv)
    RecyclerView productRlv;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_view2)
    WebView webView2;
    @BindView(R.id.product_activity_info_root_view)
    View productActivityInfoRootView;
    @BindView(R.id.sale_tips)
    TextView saleTipsView;
    @BindView(R.id.product_buy_view)
    TextView productBuyView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    GreatSlidingTabLayout tabLayout;
    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    @BindView(R.id.product_bottom_root)
    RelativeLayout productBottomRoot;
    @BindView(R.id.product_buy_limit)
    TextView productBuyLimit;
    @BindView(R.id.product_use_limit)
    TextView productUseLimit;
    @BindView(R.id.product_use_limit_root_view)
    View productUseLimitRootView;
    @BindView(R.id.product_limit_root)
    LinearLayout productLimitRoot;
    @BindView(R.id.product_2_home)
    TextView product2home;
    @BindView(R.id.product_2_call)
    TextView product2call;
    //优惠券
    @BindView(R.id.product_coupon_root_view)
    View couponRootView;
    @BindView(R.id.product_coupon_size)
    TextView productCouponSize;
    @BindView(R.id.product_coupon_title)
    TextView productCouponTitle;
    @BindView(R.id.coupon_flow_layout)
    FlowLayout couponFlowLayout;

    @BindView(R.id.hd_address)
    QMUIFontFitTextView hdAddress;
    @BindView(R.id.hd_distance)
    TextView hdDistance;
    @BindView(R.id.hd_map_root)
    RelativeLayout hdMapRoot;
    @BindView(R.id.hd_maps)
    TextView hdMaps;
    @BindView(R.id.hd_address_root)
    LinearLayout hdAddressRoot;
    @BindView(R.id.product_tips_root)
    LinearLayout productTipsRoot;
    /**
     * Created afresh each time a detail with banner images is shown; showImageTransfer relies on
     * it, so it is set only after that banner branch has run.
     */
    private Transferee imageTransfer;
    /**
     * Kept so the previous banner listener can be removed before a new one is added on reload;
     * without it each refresh would stack another counter updater.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stores the market id under "data", the key createPresenter reads back.
     */
    public static void start(Context context, String marketId) {
        Intent intent = new Intent();
        intent.putExtra("data", marketId);
        BaseActivity.startActivityClearTask(context, intent, ActivitySkuDetailActivity.class);
    }

    @Override
    protected void initView() {
        countDownHelper = new CountDownHelper();
        // Each message 12 decrements the countdown by one, schedules the next tick after
        // getOneTimeMills and refreshes the tip; at zero it reloads instead of rescheduling, so
        // the loop stops until showGoodsDetail starts a new one. Example: countdown 2 shows 1,
        // then 0, and the third tick calls onCountDownFinished.
        countDownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 12:
                        if (skuDetail != null) {
                            if (skuDetail.getCountDown() > 0) {
                                skuDetail.setCountDown(skuDetail.getCountDown() - 1L);
                                sendEmptyMessageDelayed(12, countDownHelper.getOneTimeMills());
                                // In countdown mode the tip shows the remaining time; otherwise it
                                // shows the bean's notice string.
                                saleTipsView.setText(isCountDownSale() ? "距结束 " + skuDetail.getStrCountDown() : skuDetail.getStrNotice());
                            } else {
                                onCountDownFinished();
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onCountDownFinished() {
        presenter.loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the handler from updating views or starting reloads after
        // the activity is gone.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the status, reminder flag and countdown current after
        // returning from another screen.
        onCountDownFinished();
    }

    @Override
    protected SkuDetailPresenter createPresenter() {
        // Kept in a field so later actions use the same market id the presenter was built with.
        extraData = getIntent().getStringExtra("data");
        return new SkuDetailPresenter(extraData);
    }

    /**
     * True for mode 4, which showGoodsDetail assigns for every sale status except 1.
     */
    private boolean isCountDownSale() {
        return saleMode == 4;
    }

    private void openSkuSpecs(String productId) {
        // The spec sheet receives the current sale mode and market id along with the product id.
        SkuSpecsFragment.showWithData(getSupportFragmentManager(), productId, saleMode, null, extraData);
    }

    /**
     * In countdown mode, builds cart-confirm params from 1, the spec id, 3 and the market id and
     * opens order confirmation; otherwise it sends a reminder request with the bean's remind
     * value, the market id and the start date.
     */
    public void addToCart(SkuSpecsBean specsBean, GoodsActSkuDetailBean detailBean) {
        if (isCountDownSale()) {
            CartConfirmParams params = new CartConfirmParams();
            params.setAll(1, specsBean.getId(), 3, extraData);
            CartConfirmOrderActivity.launch(this, params);
        } else {
            if (presenter != null) {
                presenter.submitRemind(detailBean.getRemind(), extraData, detailBean.getStart_date());
            }
        }
    }

    /**
     * Defers the spec choice until the user is logged in, handing both beans to SkuBuyCallback.
     */
    public void chooseSpecs(GoodsActSkuDetailBean serviceBean, SkuSpecsBean specsBean) {
        LoginManager.instance.requireLogin(this, new SkuBuyCallback(this, specsBean, serviceBean));
    }


    public void openSpecsForProduct(GoodsActSkuDetailBean bean) {
        openSkuSpecs(bean.getProductId());
    }

    /**
     * Sends the bean's current remind value with the market id and the sale's start date to the
     * presenter.
     */
    public void onRemindClick(GoodsActSkuDetailBean bean) {
        if (presenter != null) {
            presenter.submitRemind(bean.getRemind(), extraData, bean.getStart_date());
        }
    }

    /**
     * Points the viewer at the tapped image index before applying the config and showing it.
     */
    public void showImageTransfer(TransferConfig config, Integer position) {
        config.setNowThumbnailIndex(position);
        imageTransfer.apply(config);
        imageTransfer.show(new ViewerDismissListener(this));
    }

    //优惠券使用
    public void openCouponList(GoodsActSkuDetailBean bean) {
        // The hotel is optional; without one a null hotel id is passed to the coupon list.
        GoodsDetailBean.HotelInfo hotel = bean.getHotel();
        String hotelId = hotel != null ? hotel.getHotelId() : null;
        HotelCouponListFragment.show(getSupportFragmentManager(), hotelId, bean.getProductId(), false);
    }

    protected void share(GoodsActSkuDetailBean detailBean) {
        GoodsDetailBean.HotelInfo hotel = detailBean.getHotel();
        // The share payload carries the product name, share image, a fixed URL, the hotel id when
        // present, the product id and the type "product", plus the market id under "marketId".
        ShareBean shareBean = new ShareBean(detailBean.getProductName(), detailBean.getShareImage(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", hotel != null ? hotel.getHotelId() : null, detailBean.getProductId(), "product", 8);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("marketId", extraData);
        shareBean.setExtra(extra);
        new ShareController(this).shareWithPermission(shareBean);
    }

    @Override
    public void showGoodsDetail(final GoodsActSkuDetailBean detailBean) {
        skuDetail = detailBean;
        // Cancels any countdown from a previous load before a new one may start, so two tick loops
        // never run against the same bean.
        countDownHandler.removeCallbacksAndMessages(null);
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(v -> share(detailBean));
        // Status 1 gives mode 5; every other status, including 3 where the buy button is disabled,
        // gives countdown mode 4.
        int saleStatus = detailBean.getSaleStatus();
        if (saleStatus == 1/*抢购未开始*/) {
            saleMode = 5;
        } else {
            saleMode = 4;
        }

        if (isCountDownSale()) {
            // Ticking starts only for a positive countdown; at zero or below the ended text is
            // shown and no tick is scheduled.
            if (detailBean.getCountDown() > 0L) {
                countDownHelper.init();
                countDownHandler.sendEmptyMessageDelayed(12, countDownHelper.getOneTimeMills());
                saleTipsView.setText("距结束 " + detailBean.getStrCountDown());
            } else {
                saleTipsView.setText("抢购已结束");
            }
        } else {
            saleTipsView.setText(detailBean.getStrNotice());
        }

        productActivityInfoRootView.setVisibility(View.VISIBLE);

        // The price comes from the first spec only, with the "起" suffix marking it as a starting
        // price.
        ArrayList<SkuSpecsBean> specsList = detailBean.getGoodsSpecs();
        if (specsList != null && specsList.size() > 0) {
            SkuSpecsBean firstSpecs = specsList.get(0);
            //价格显示
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setSymbolSize(14);
            priceSpanBuilder.setValue(firstSpecs.getPrice());
            SpannableStringBuilder priceStr = priceSpanBuilder.build();
            // The text becomes the built price, a 14dp "起", a space, then the market price at 15dp
            // struck through. If the built price is 3 chars, "起" spans index 3 to 4 and the market
            // price starts at 5.
            priceStr.append("起");
            priceStr.setSpan(new AbsoluteSizeSpan(14, true), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceStr.append(" ");
            int marketPriceStart = priceStr.length();
            priceStr.append(firstSpecs.getMarketPrice());
            priceStr.setSpan(new AbsoluteSizeSpan(15, true), marketPriceStart, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceStr.setSpan(new StrikethroughSpan(), marketPriceStart, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceView.setText(priceStr);
        } else {
            // Cleared when there are no specs so a previous load's price does not remain.
            priceView.setText(null);
        }

        if (specsList != null && specsList.size() > 0) {
            productSuitRoot.setVisibility(View.VISIBLE);
            productRlv.setLayoutManager(new LinearLayoutManager(this));
            ColorDividerDecoration.ColorDividerBuilder dividerBuilder = new ColorDividerDecoration.ColorDividerBuilder(this);
            dividerBuilder.setColor(Color.parseColor("#e9e9e9"));
            dividerBuilder.setSize(2.0F);
            dividerBuilder.setStartInset(DensityUtils.dp2px(15.0F));
            // This runs on every reload, so old dividers are removed first; otherwise each refresh
            // would add another divider.
            while (productRlv.getItemDecorationCount() > 0) {
                productRlv.removeItemDecorationAt(0);
            }
            productRlv.addItemDecoration(dividerBuilder.build());
            // The adapter gets the sale status and remind flag for its rows, and row clicks go to
            // SkuSpecClickListener with this bean.
            BaseRecyclerAdapter specsAdapter = new SkuSpecsAdapter(specsList, detailBean.getSaleStatus(), detailBean.hasRemind());
            specsAdapter.setCallback(new SkuSpecClickListener(this, detailBean));
            productRlv.setAdapter(specsAdapter);
        } else {
            productSuitRoot.setVisibility(View.GONE);
        }

        // Status 3 disables the button with the ended text, and 2 opens the spec sheet after
        // login. Any other status shows "取消提醒" or "开抢提醒" from hasRemind and, after login, hands
        // the bean to ToggleRemindCallback.
        if (detailBean.getSaleStatus() == 3) {
            productBuyView.setText("抢购结束");
            productBuyView.setEnabled(false);
            productBuyView.setTextColor(Color.parseColor("#cccccc"));
            productBuyView.setOnClickListener(null);
        } else if (detailBean.getSaleStatus() == 2) {
            productBuyView.setText("立即抢购");
            productBuyView.setEnabled(true);
            productBuyView.setTextColor(Color.BLACK);
            productBuyView.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new OpenSpecsCallback(this, detailBean)));
        } else {
            boolean hasRemind = detailBean.hasRemind();
            productBuyView.setSelected(hasRemind);
            productBuyView.setBackgroundResource(R.drawable.sku_buy_btn_bg);
            productBuyView.setText(hasRemind ? "取消提醒" : "开抢提醒");
            productBuyView.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new ToggleRemindCallback(this, detailBean)));
        }

        productBuyView.setVisibility(View.VISIBLE);

        if (isStatusViewEnabled()) {
            //顶部banner
            ArrayList<ImageBean> bannerList = detailBean.getImages();
            if (bannerList != null && bannerList.size() > 0) {
                // URLs are collected in banner order so the tapped banner index matches the
                // viewer's index.
                List<String> imgUrlList = new ArrayList<>();
                for (ImageBean imageBean : bannerList) {
                    imgUrlList.add(imageBean.getImgUrl());
                }
                // The page counter appears only when there is more than one image.
                productNumber.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                final TransferConfig.Builder imageConfig = TransferConfig.build();
                imageConfig.setSourceUrlList(imgUrlList);
                imageConfig.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
                imageConfig.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
                imageConfig.setImageLoader(TransGlideCache.create(this));
                TransferConfig transConfig = imageConfig.create();
                imageTransfer = Transferee.getDefault(this);
                HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(bannerList, false);
                bannerAdapter.setOnItemClickListener(new ImageIndexClickListener(this, transConfig));
                productViewpager.setBanner(bannerAdapter, null);
                // Removes the listener from the previous load before attaching the new one.
                if (pageChangeListener != null) {
                    productViewpager.removeOnPageChangeListener(pageChangeListener);
                }
                productViewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The counter is 1-based: position 0 of 3 images shows "1/3".
                        productNumber.setText(String.format("%s/%s", position + 1, bannerList.size()));
                    }
                });
                // Sets the counter for the first page before any page change is reported.
                productNumber.setText(String.format("1/%s", bannerList.size()));
            } else {
                productNumber.setVisibility(View.GONE);
            }

            //标题和商品说明
            productName.setText(detailBean.getProductName());
            ArrayList<String> labelList = detailBean.getLabels();
            if (labelList != null && labelList.size() > 0) {
                // Old label chips are removed before the new ones are added.
                productDescFlowLayout.removeAllViews();
                // Chips use a 4dp horizontal padding and a height of four times it, so 16dp tall.
                final int paddingValue = (int) DensityUtils.dp2px(4.0F);
                int bgColor = Color.parseColor("#FFF3E5");
                for (int i = 0; i < labelList.size(); i++) {
                    StrokeTextView tv = new StrokeTextView(this);
                    tv.setPadding(paddingValue, 0, paddingValue, 0);
                    tv.setText(labelList.get(i));
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, paddingValue * 4));
                    tv.configure(4.0F, false, true, 0, bgColor);
                    productDescFlowLayout.addView(tv);
                }
                productDescFlowLayout.setVisibility(View.VISIBLE);
            } else {
                productDescFlowLayout.setItemSpacing(8);
                productDescFlowLayout.setVisibility(View.GONE);
            }
            //地图
            final AddressEntry addressEntry = detailBean.getAddress();
            hdAddress.setText(addressEntry.getAddress());
            hdDistance.setText(addressEntry.getDistanceName());
            hdMapRoot.setOnClickListener(v -> {
                final GoodsDetailBean.HotelInfo info = detailBean.getHotel();
                Map3DActivity.startWithLocation(this, info != null ? info.getHotelName() : null, addressEntry.getAddress(), addressEntry.getLatitude(), addressEntry.getLongitude());
            });
            //优惠券
            ArrayList<CouponBean> couponList = detailBean.getCoupons();
            if (couponList != null && couponList.size() > 0) {
                // Each coupon inflates its own chip showing the coupon category with the second
                // text cleared; tapping the row opens the coupon list after login.
                couponFlowLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0; i < couponList.size(); i++) {
                    CouponBean coupon = couponList.get(i);
                    View view = inflater.inflate(R.layout.coupon_bean_mode1, null);
                    TextView tv1 = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);
                    tv1.setText(coupon.getShowCategory());
                    tv2.setText("");
                    couponFlowLayout.addView(view);
                }
                couponRootView.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new OpenCouponListCallback(this, detailBean)));
                couponRootView.setVisibility(View.VISIBLE);
            } else {
                couponRootView.setVisibility(View.GONE);
            }

            // 品牌店铺
            final GoodsDetailBean.HotelInfo adapterHotel = detailBean.getHotel();
            if (adapterHotel != null) {
                // The store name is followed by three spaces and the score, which alone is colored
                // #FEB81B.
                SpannableStringBuilder nameBuilder = new SpannableStringBuilder(adapterHotel.getHotelName());
                nameBuilder.append("   ");
                int start = nameBuilder.length();
                nameBuilder.append(adapterHotel.getScore());
                nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEB81B")), start, nameBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                productAdapterStoreName.setText(nameBuilder);
                productAdapterStoreName.setOnClickListener(v -> {
                    HotelDetailActivity.startHotelDetail(this, adapterHotel.getHotelId(), 6);
                });

                // Only the address after the label is colored #333333.
                SpannableStringBuilder addrBuilder = new SpannableStringBuilder("地   址：");
                int addrStart = addrBuilder.length();
                addrBuilder.append(adapterHotel.getAddress());
                addrBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), addrStart, addrBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                productAdapterStoreAddress.setText(addrBuilder);
                productMoreStore.setText(adapterHotel.getAdapt());
                productMoreStore.setOnClickListener(v -> {
                    AdapterStoreListActivity.start(this, detailBean.getProductId());
                });

                final ContactEntry contactEntry = detailBean.getContacts();
                // The call icon works only with a non-empty merchant number; otherwise its
                // listener is cleared so a previous load's number is not dialed.
                if (contactEntry != null && !TextUtils.isEmpty(contactEntry.getMerchant())) {
                    productAdapterStoreCall.setOnClickListener(v -> {
                        PermissionRequests.requestCallPhone(this, new RxPermissions(this), contactEntry.getMerchant());
                    });
                } else {
                    productAdapterStoreCall.setOnClickListener(null);
                }
                productAdapterStoreRoot.setVisibility(View.VISIBLE);
            } else {
                productAdapterStoreRoot.setVisibility(View.GONE);
            }

            final GoodsDetailBean.LimitRule limitRule = detailBean.getRule();
            // The limit block is hidden without a rule, and the use-limit row is hidden when its
            // text is empty.
            if (limitRule != null) {
                //购买限制
                productBuyLimit.setText(limitRule.getBuyRule());
                //使用限制
                if (TextUtils.isEmpty(limitRule.getUseRule())) {
                    productUseLimitRootView.setVisibility(View.GONE);
                } else {
                    productUseLimit.setText(limitRule.getUseRule());
                    productUseLimitRootView.setVisibility(View.VISIBLE);
                }
                productLimitRoot.setVisibility(View.VISIBLE);
            } else {
                productLimitRoot.setVisibility(View.GONE);
            }

            product2home.setOnClickListener(v -> {
                // Opens the main screen on page 0.
                MainActivity.startWithPage(this, 0);
            });

            final ContactEntry contactEntry = detailBean.getContacts();
            // The bottom call button is hidden when there is no merchant number.
            if (contactEntry != null && !TextUtils.isEmpty(contactEntry.getMerchant())) {
                product2call.setOnClickListener(v -> {
                    PermissionRequests.requestCallPhone(this, new RxPermissions(this), contactEntry.getMerchant());
                });
                product2call.setVisibility(View.VISIBLE);
            } else {
                product2call.setVisibility(View.GONE);
            }

            final ArrayList<com.flyco.tablayout.TabEntity> tabInfoList = new ArrayList<>();
            tabInfoList.add(new com.flyco.tablayout.TabEntity("图文详情"));
            tabInfoList.add(new com.flyco.tablayout.TabEntity("购买须知"));
            tabLayout.setTitles(tabInfoList);
            // Selecting a tab collapses the app bar, then scrolls: tab 0 to the top, tab 1 to an
            // offset equal to the first web view's measured height.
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

            //图文详情
            webView.setHorizontalScrollBarEnabled(false);//水平不显示
            webView.setVerticalScrollBarEnabled(false); //垂直不显示
            // Both web views get the same settings, including JavaScript, a wide viewport and text
            // zoom 200, which doubles the text size.
            WebSettings settings = webView.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
            settings.setJavaScriptEnabled(true);
            //自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");//设置编码格式
            settings.setAllowFileAccess(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAppCacheEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(true);
            settings.setTextZoom(200);
            // The product description is passed through AppUtils.formatHtml and loaded as UTF-8
            // HTML with no base URL.
            webView.loadDataWithBaseURL(null, AppUtils.formatHtml(detailBean.getProductDesc()), "text/html", "UTF-8", null);

            //购买须知
            webView2.setHorizontalScrollBarEnabled(false);//水平不显示
            webView2.setVerticalScrollBarEnabled(false); //垂直不显示
            WebSettings settings2 = webView2.getSettings();
            settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
            settings2.setJavaScriptEnabled(true);
            //自适应屏幕
            settings2.setUseWideViewPort(true);
            settings2.setLoadWithOverviewMode(true);
            settings2.setDomStorageEnabled(true);
            settings2.setDefaultTextEncodingName("utf-8");//设置编码格式
            settings2.setAllowFileAccess(true);
            settings2.setUseWideViewPort(true);
            settings2.setLoadWithOverviewMode(true);
            settings2.setAppCacheEnabled(true);
            settings2.setBuiltInZoomControls(false);
            settings2.setSupportZoom(true);
            settings2.setTextZoom(200);
            // The purchase notes are loaded into the second web view the same way.
            webView2.loadDataWithBaseURL(null, AppUtils.formatHtml(detailBean.getOrderDesc()), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void showRemindResult(ResultBean resultBean) {
        // Shown only when RefundTipDialog.canShow returns true. The result title, styled black,
        // 16dp and bold, becomes the dialog message, and the result message becomes its tip.
        if (RefundTipDialog.canShow()) {
            SpannableString title = new SpannableString(resultBean.getTitle());
            title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(this);
            builder.setTip(resultBean.getMessage());
            builder.setMessage(title);
            builder.setButtonText("知道啦");
            builder.show();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this page.
        return R.layout.activity_sku_detail4;
    }
}
