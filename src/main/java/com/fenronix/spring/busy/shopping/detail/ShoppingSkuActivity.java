/*
 * Loads one mall SKU by the product_id extra and shows its detail: an image banner with a
 * full-screen viewer, labels, coupon and red-packet entries, a call button, the spec list, a buy
 * button and an HTML description. initView reads the extras, sets up the scroll-to-top control and
 * calls onCountDownFinished. That method fetches the detail and passes the single
 * ActivitySkuDetailBean to showDetail, which fills every view. Coupon, red-packet and share taps
 * first go through LoginManager.requireLogin with callbacks that hold this activity and the bean.
 * The public methods below are entry points for such callers, and hotelId from the intent goes to
 * the coupon lists and to sharing.
 */
package com.fenronix.spring.busy.shopping.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.api.bean.v3.SkuSubSpecsBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.mine.coupon.HotelCouponListFragment;
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.f0.item.DoubleTextItem;
import com.fenronix.spring.widget.f0.item.SpaceItem;
import com.fenronix.spring.widget.f0.item.TextItem;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSkuActivity extends BaseSwipeBackActivity {

    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;

    @BindView(R.id.product_number)
    TextView productNumber;

    @BindView(R.id.product_name)
    TextView productName;

    @BindView(R.id.product_label_view)
    TextView productLabelView;

    @BindView(R.id.coupon_root_view)
    View couponRootView;
    @BindView(R.id.coupon_desc_view)
    TextView couponDescView;
    @BindView(R.id.red_packet_root_view)
    View redPacketRootView;
    @BindView(R.id.red_packet_desc_view)
    TextView redPacketDescView;

    @BindView(R.id.product_rlv)
    RecyclerView productRlv;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.product_buy)
    TextView productBuy;

    @BindView(R.id.bottom_root_view)
    View bottomRootView;

    @BindView(R.id.title_share)
    ImageView titleShare;

    @BindView(R.id.share_tips_view)
    ImageView shareTipsView;

    @BindView(R.id.to_hotel_view)
    View toHotelView;

    @BindView(R.id.call_view)
    View callView;

    @BindView(R.id.to_top_view)
    View toTopView;

    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    /**
     * Created in showDetail only when the detail has images; showImageTransfer needs it to be set.
     */
    private Transferee imageTransfer;

    /**
     * Kept so that a repeated showDetail can remove the previous listener before adding a new one,
     * instead of stacking them.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Both are read from the intent in initView; getStringExtra returns null when an extra is
     * absent.
     */
    private String productId;
    private String hotelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_sku_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id");
        hotelId = intent.getStringExtra("hotel_id");
        // The tag extra defaults to true, so the bottom bar is hidden only when a caller passes
        // false explicitly.
        if (intent.getBooleanExtra("tag", true)) {
            bottomRootView.setVisibility(View.VISIBLE);
        } else {
            bottomRootView.setVisibility(View.GONE);
        }
        toTopView.setOnClickListener(v -> {
            scrollView.smoothScrollTo(0, 0);
        });

        scrollView.setOnScrollChangeListener(new AScrollView.ScrollChangeListener() {
            // The last visibility applied to toTopView, so setVisibility runs only when it
            // changes.
            private boolean toTopShown;

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The control appears once the page has scrolled past one screen height. With a
                // 2000 px screen, scrollY 2100 shows it and scrollY 1900 hides it.
                int threshold = DensityUtils.getScreenHeight();
                boolean visible = scrollY > threshold;
                if (visible != toTopShown) {
                    toTopShown = visible;
                    toTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });

        // The detail request is issued from onCountDownFinished, here on first open.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        // The 5 passed with productId is the same literal the shopping list uses for its sku_type
        // extra. Loading is shown first and hidden only after showDetail has filled the views;
        // errors go to the activity's showError.
        showLoading();

        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getMallSkuDetail(productId, 5), bindUntilDestroyView())
                .subscribe(new BaseObserver<ActivitySkuDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        ShoppingSkuActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(ActivitySkuDetailBean bean) {
                        showDetail(bean);
                        hideLoading();
                    }
                });
    }

    private void showDetail(ActivitySkuDetailBean bean) {
        // Share appears only after a successful load, and its click carries this bean.
        titleShare.setVisibility(View.VISIBLE);

        titleShare.setOnClickListener(v ->
                requestShare(bean)
        );

        ArrayList<ImageBean> imageBeans = bean.getImages();
        // A null or empty image list skips the banner and viewer setup and hides the counter;
        // imageTransfer then keeps whatever value it had before.
        if (imageBeans != null && imageBeans.size() > 0) {
            List<String> images = new ArrayList<>();
            for (ImageBean imageBean : imageBeans) {
                images.add(imageBean.getImgUrl());
            }

            // The counter shows only with two or more images. With three it starts at 1/3, and
            // selecting page index 2 shows 3/3.
            productNumber.setVisibility(imageBeans.size() > 1 ? View.VISIBLE : View.GONE);
            TransferConfig.Builder configBuilder = TransferConfig.build();
            configBuilder.setSourceUrlList(images);
            configBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
            configBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
            configBuilder.setImageLoader(TransGlideCache.create(this));

            final TransferConfig transferConfig = configBuilder.create();
            imageTransfer = Transferee.getDefault(ShoppingSkuActivity.this);
            // Full-screen viewing follows the sensor orientation. On dismiss the screen returns to
            // portrait and the light status bar is set again.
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

            HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(imageBeans, false);
            bannerAdapter.setOnItemClickListener(new SkuImageClickListener(this, transferConfig));
            productViewpager.setBanner(bannerAdapter, null);
            if (pageChangeListener != null) {
                productViewpager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    productNumber.setText(String.format("%s/%s", position + 1, imageBeans.size()));
                }
            };
            productViewpager.addOnPageChangeListener(pageChangeListener);
            productNumber.setText(String.format("1/%s", imageBeans.size()));
        } else {
            productNumber.setVisibility(View.GONE);
        }

        String labels = bean.getSkuLabels();
        // TextUtils.isEmpty treats null and empty labels alike, and both hide the label view.
        if (TextUtils.isEmpty(labels)) {
            productLabelView.setVisibility(View.GONE);
        } else {
            productLabelView.setText(labels);
            productLabelView.setVisibility(View.VISIBLE);
        }

        // The coupon and red-packet entries both require login before their callback runs. When
        // the bean offers none, the click listener is set to null, so a listener from an earlier
        // showDetail call cannot fire.
        if (bean.hasCoupon()) {
            couponDescView.setText("点击领取");
            couponDescView.setOnClickListener(v ->
                    LoginManager.instance.requireLogin(this, new CouponClickListener(ShoppingSkuActivity.this, bean))
            );
        } else {
            couponDescView.setText("暂无领取");
            couponDescView.setOnClickListener(null);
        }

        if (bean.hasRedPacket()) {
            redPacketDescView.setText("点击领取");
            redPacketDescView.setOnClickListener(v ->
                    LoginManager.instance.requireLogin(this, new RedPacketClickListener(this, bean))
            );
        } else {
            redPacketDescView.setText("暂无领取");
            redPacketDescView.setOnClickListener(null);
        }


        ContactEntry entry = bean.getContacts();
        // The call button needs a contact entry and a non-empty platform value, which is passed to
        // PermissionRequests.requestCallPhone.
        if (entry != null && !TextUtils.isEmpty(entry.getPlatform())) {
            callView.setOnClickListener(v -> {
                PermissionRequests.requestCallPhone(this, new RxPermissions(this), entry.getPlatform());
            });
            callView.setVisibility(View.VISIBLE);
        } else {
            callView.setVisibility(View.GONE);
        }

        productName.setText(bean.getSku_name());

        // The spec list doesn't take part in nested scrolling, which leaves scrolling to the
        // enclosing scrollView.
        productRlv.setNestedScrollingEnabled(false);
        productRlv.setLayoutManager(new LinearLayoutManager(this));
        SkuMultiTypeAdapter adapter = new SkuMultiTypeAdapter(buildSpecItems(bean), new SkuSpecClickListener(this, bean));
        productRlv.setAdapter(adapter);

        // The bottom buy button always orders the first spec with quantity 1. With no specs the
        // entry list is empty, and Gson serialises it as [].
        productBuy.setOnClickListener(v -> {
            ArrayList<SelectSkuEntry> entries = new ArrayList<>();
            ArrayList<SkuSpecsBean> skuSpecs = bean.getSkuSpecs();
            if (skuSpecs != null && skuSpecs.size() > 0) {
                SkuSpecsBean specsBean = skuSpecs.get(0);
                entries.add(new SelectSkuEntry(specsBean.getSpecs_id(), 1));
            }
            PromotionBean promotionBean = bean.getCorePromotion();
            ActivityConfirmOrderActivity.launch(this, bean.getSku_id(), bean.getSkuType(), GsonUtils.toJson(entries), promotionBean);
        });

        toHotelView.setOnClickListener(v -> MainActivity.startWithPage(this, 0));

        AppUtils.setupWebView(webView);
        // getSkuExplain() must be non-null here. The HTML passes through AppUtils.formatHtml and
        // is loaded with a null base URL.
        String content = bean.getSkuExplain().getHtml();
        webView.loadDataWithBaseURL(null, AppUtils.formatHtml(content), "text/html", "UTF-8", null);
    }

    /**
     * Letters label specs by position, so spec 0 is A and spec 25 is Z; a 27th spec would index
     * past the array.
     */
    private String[] specLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Builds the flat item list for SkuMultiTypeAdapter in two passes. The first pass adds a
     * letter header and the spec bean itself for each spec. A title item follows, then the second
     * pass adds each spec's header and sub-spec rows, with 9 dp space between specs and 5 dp
     * before sub-specs. For example, spec A with two sub-specs and spec B with none give 11 items:
     * A header, A, B header, B, title, A header, space, sub, sub, space, B header. No specs give
     * an empty list.
     */
    private List<MultiItemEntity> buildSpecItems(ActivitySkuDetailBean bean) {
        List<MultiItemEntity> list = new ArrayList<>();
        ArrayList<SkuSpecsBean> skuSpecs = bean.getSkuSpecs();
        if (skuSpecs != null && skuSpecs.size() > 0) {
            for (int i = 0; i < skuSpecs.size(); i++) {
                SkuSpecsBean specsBean = skuSpecs.get(i);
                SkuSpecItem specItem = new SkuSpecItem(specsBean.getSpecs_name(), specLetters[i]);
                list.add(specItem);

                list.add(specsBean);
            }

            TextItem titleItem = new TextItem("活动包含：");
            titleItem.setTextSize(16);
            titleItem.setLeft((int) DensityUtils.dp2px(18));
            titleItem.setTop((int) DensityUtils.dp2px(28));
            titleItem.setBottom((int) DensityUtils.dp2px(4));
            list.add(titleItem);

            for (int i = 0; i < skuSpecs.size(); i++) {
                if (i > 0) {
                    list.add(new SpaceItem((int) DensityUtils.dp2px(9)));
                }
                SkuSpecsBean specsBean = skuSpecs.get(i);
                SkuSpecItem specItem = new SkuSpecItem(specsBean.getSpecs_name(), specLetters[i]);
                list.add(specItem);

                ArrayList<SkuSubSpecsBean> subSpecsBeans = specsBean.getSubSku();
                if (subSpecsBeans != null && subSpecsBeans.size() > 0) {
                    list.add(new SpaceItem((int) DensityUtils.dp2px(5)));

                    for (int j = 0; j < subSpecsBeans.size(); j++) {
                        SkuSubSpecsBean subSpecsBean = subSpecsBeans.get(j);
                        // Name, number and unit are joined with no separator, so Tea, 2 and cups
                        // give Tea2cups. The cost price is the right-hand content.
                        DoubleTextItem subItem = new DoubleTextItem(String.format("%s%s%s",
                                subSpecsBean.getSub_sku_name(),
                                subSpecsBean.getNum(),
                                subSpecsBean.getUnit()),
                                subSpecsBean.getCost_price());
                        subItem.setTextColor(Color.parseColor("#AFAFAF"));
                        subItem.setTextSize(14);
                        subItem.setSingleLine(true);
                        subItem.setLeft((int) DensityUtils.dp2px(21));
                        subItem.setRight((int) DensityUtils.dp2px(100));
                        subItem.setTop((int) DensityUtils.dp2px(10));

                        subItem.setBold(false);
                        subItem.setContentTextColor(getResources().getColor(R.color.color_4E8DE5, null));
                        subItem.setContentTextSize(18);
                        subItem.setRight((int) DensityUtils.dp2px(24));
                        subItem.setAlignRight(false);
                        subItem.setTop((int) DensityUtils.dp2px(7));
                        list.add(subItem);
                    }
                }
            }
        }
        return list;
    }


    /**
     * Sharing runs only through ShareClickListener, after login.
     */
    protected void requestShare(ActivitySkuDetailBean bean) {
        LoginManager.instance.requireLogin(this, new ShareClickListener(ShoppingSkuActivity.this, bean));
    }

    /**
     * Points the config at the tapped image before applying it, so the viewer opens at that
     * position.
     */
    public void showImageTransfer(TransferConfig config, Integer position) {
        config.setNowThumbnailIndex(position);
        imageTransfer.apply(config);
        imageTransfer.show();
    }

    /**
     * The coupon and red-packet lists use the same fragment and differ only in the final flag:
     * false here, true in openRedPacketList.
     */
    public void openCouponList(ActivitySkuDetailBean bean) {
        HotelCouponListFragment.show(getSupportFragmentManager(), hotelId, bean.getSku_id(), false);
    }

    public void openRedPacketList(ActivitySkuDetailBean bean) {
        HotelCouponListFragment.show(getSupportFragmentManager(), hotelId, bean.getSku_id(), true);
    }

    /**
     * Launches the order the same way as the bottom buy button, but for the given spec instead of
     * the first, still with quantity 1.
     */
    public void buyWithSpec(ActivitySkuDetailBean bean, SkuSpecsBean specsBean) {
        ArrayList<SelectSkuEntry> entries = new ArrayList<>();

        entries.add(new SelectSkuEntry(specsBean.getSpecs_id(), 1));
        PromotionBean promotionBean = bean.getCorePromotion();
        ActivityConfirmOrderActivity.launch(this, bean.getSku_id(), bean.getSkuType(), GsonUtils.toJson(entries), promotionBean);
    }

    public void shareProduct(ActivitySkuDetailBean bean) {
        // The first image, when there is one, becomes the share image; otherwise null is passed.
        ArrayList<ImageBean> images = bean.getImages();
        String firstImg = images != null && images.size() > 0 ? images.get(0).getImgUrl() : null;

        // The ShareBean carries the SKU name and image, a fixed app link, hotelId, the SKU id, the
        // kind sku and the same 5 used for the detail request.
        new ShareController(this).shareWithPermission(new ShareBean(bean.getSku_name(), firstImg, "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring",
                hotelId, bean.getSku_id(), "sku", 5));
    }
}
