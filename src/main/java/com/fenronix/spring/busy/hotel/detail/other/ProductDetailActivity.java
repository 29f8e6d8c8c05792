/*
 * Shows one hotel product. initView reads the ids and the code flag from the launching intent and
 * configures the WebView, then onCountDownFinished requests the detail through the overridable
 * fetchDetail and hands the result to bindProduct. bindProduct wires the share button, the image
 * and video banner with its page counter and full-screen preview, the HTML description, the name,
 * the styled price and the call and order buttons. Ordering runs confirmOrder, then a login check
 * whose OrderCallback calls createOrder, which posts the intention and lets ProductOrderSubscriber
 * hide the loading state.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ProductDetailBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.PermissionRequests;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseSwipeBackActivity {

    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;
    @BindView(R.id.product_number)
    TextView productNumber;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_view_root)
    View webViewRoot;
    @BindView(R.id.product_call_center)
    TextView productCallCenter;
    @BindView(R.id.product_order)
    TextView productOrder;
    @BindView(R.id.product_handle_root)
    RelativeLayout productHandleRoot;

    /**
     * Read from the intent in initView and reused by each onCountDownFinished request.
     */
    private String hotelId;
    private String productId;
    /**
     * Set in bindProduct only when the product has images; showPreviewAt relies on it and is
     * reached only through banner clicks wired in that same branch.
     */
    private Transferee imageTransfer;
    /**
     * Kept so a repeated bindProduct can detach the previous page counter listener before adding a
     * new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * No presenter; this activity makes its requests directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * isCode decides whether the bottom call and order bar is shown; the extra keys must match
     * those read in initView.
     */
    public static void start(Context context, String hotelId, String productId, boolean isCode) {
        Intent intent = new Intent();
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("product_id", productId);
        intent.putExtra("code", isCode);
        BaseActivity.startActivityClearTask(context, intent, ProductDetailActivity.class);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        hotelId = intent.getStringExtra("hotel_id");
        productId = intent.getStringExtra("product_id");
        boolean isCode = intent.getBooleanExtra("code", false);
        // The call and order bar shows only when launched with code=true; a missing extra counts
        // as false.
        productHandleRoot.setVisibility(isCode ? View.VISIBLE : View.GONE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDefaultFontSize((int) DensityUtils.dp2px(14));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // Returning true keeps link taps inside the loaded HTML from navigating the WebView
            // anywhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            // The content container is made visible once the description page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewRoot.setVisibility(View.VISIBLE);
            }
        });
        // onCountDownFinished is an overridden base hook, and it is also called here directly to
        // start the first load.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        // The request is tied to the view's lifetime through bindUntilDestroyView; on success the
        // product is bound before the loading state is hidden, and failures go to the activity's
        // showError.
        RequestUtils.applyDataTransformer(fetchDetail(hotelId, productId), bindUntilDestroyView())
                .subscribe(new BaseObserver<ProductDetailBean>() {
            @Override
            protected void showError(ApiException error) {
                ProductDetailActivity.this.showError(error);
            }

            @Override
            public void onNext(ProductDetailBean productBean) {
                ProductDetailActivity.this.bindProduct(productBean);
                ProductDetailActivity.this.hideLoading();
            }
        });
    }

    /**
     * The default request uses both ids; subclasses override it to fetch other kinds of detail.
     */
    public Observable<BaseData<ProductDetailBean>> fetchDetail(String hotelId, String productId) {
        return RequestUtils.getHotelApi().getOtherDetail(hotelId, productId);
    }

    /**
     * The order is created only after LoginManager reports the login as finished, through
     * OrderCallback.
     */
    private void confirmOrder(final ProductDetailBean bean) {
        LoginManager.instance.requireLogin(this, new OrderCallback(this, bean));
    }

    /**
     * Posts the ordering intention as JSON with the product's hotel, id, name and sale price, plus
     * a fixed show_category of 16. ProductOrderSubscriber hides the loading shown here on both
     * success and error.
     */
    public void createOrder(ProductDetailBean bean) {
        showLoading();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("hotel_id", bean.getHotelId());
        builder.put("product_id", bean.getId());
        builder.put("product_name", bean.getName());
        builder.put("price", bean.getSalePrice());
        builder.put("show_category", 16);

        JsonRequestBody requestBody = builder.build();

        RequestUtils.applyTransformer(RequestUtils.getOrderApi().confirmIntention(requestBody), bindUntilDestroyView())
                .subscribe(new ProductOrderSubscriber(this));
    }

    /**
     * position is the zero-based banner page; it is set on the config before apply so the preview
     * opens on the tapped image.
     */
    public void showPreviewAt(TransferConfig previewBuilder, Integer position) {
        previewBuilder.setNowThumbnailIndex(position);
        imageTransfer.apply(previewBuilder);
        imageTransfer.show();
    }

    public void bindProduct(final ProductDetailBean bean) {
        //分享
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(view -> shareProduct(bean));

        //图片
        ArrayList<String> urls = bean.getUrl();
        // A null or empty image list hides the counter and skips the banner and preview setup
        // entirely.
        if (urls != null && urls.size() > 0) {
            productNumber.setVisibility(View.VISIBLE);
            TransferConfig.Builder transformBuilder = TransferConfig.build();
            transformBuilder.setSourceUrlList(urls);
            transformBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
            transformBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
            transformBuilder.setImageLoader(TransGlideCache.create(this));
            TransferConfig previewBuilder = transformBuilder.create();
            imageTransfer = Transferee.getDefault(this);
            // While the preview is open the screen follows the sensor, and on close it is locked
            // back to portrait.
            imageTransfer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                @Override
                public void onShow() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

                @Override
                public void onDismiss() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // restore the status bar style after the preview closes
                    setLightStatusBar(true);
                }
            });

            // Banner pages do not loop; each tap reaches showPreviewAt through PreviewPageListener
            // with the page index.
            productViewpager.setBanner(new ProductImagePagerAdapter(urls, false)
                    .setOnItemClickListener(new PreviewPageListener(this, previewBuilder)), null);
            // Removing the old listener first keeps a second bind from leaving two counters
            // updating the same view.
            if (pageChangeListener != null) {
                productViewpager.removeOnPageChangeListener(pageChangeListener);
            }
            productViewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The counter is one-based: page index 2 of 5 images shows 3/5; the initial
                    // text assumes the first page.
                    productNumber.setText(String.format("%s/%s", position + 1, urls.size()));
                }
            });
            productNumber.setText(String.format("1/%s", urls.size()));
        } else {
            productNumber.setVisibility(View.GONE);
        }
        // The description HTML goes through AppUtils.formatHtml and is loaded with no base URL and
        // no history URL.
        webView.loadDataWithBaseURL(null, AppUtils.formatHtml(bean.getContent()), "text/html", "UTF-8", null);
        productName.setText(bean.getName());
        // A null or empty price hides the price view.
        if (TextUtils.isEmpty(bean.getSalePrice())) {
            productPrice.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder price;
            // The literal 免费 price is shown as-is at 20dp instead of going through the currency
            // formatter.
            if (TextUtils.equals("免费", bean.getSalePrice())) {
                price = new SpannableStringBuilder("免费");
                price.setSpan(new AbsoluteSizeSpan(20, true), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
                priceSpanBuilder.setSymbolSize(11);
                priceSpanBuilder.setValue(bean.getSalePrice());
                price = priceSpanBuilder.build();
                // A one-character suffix is appended, and both spans cover only that last
                // character: if the formatted price has length 4, the suffix sits at index 4 and
                // the spans cover 4 to 5, drawn at 13dp in black.
                price.append("起");
                price.setSpan(new AbsoluteSizeSpan(13, true), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                price.setSpan(new ForegroundColorSpan(Color.BLACK), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            productPrice.setText(price);
            productPrice.setVisibility(View.VISIBLE);
        }
        // The call button goes through the call-phone permission request with the product's phone,
        // and the order button goes through confirmOrder; both act on the product bound last.
        productCallCenter.setOnClickListener(v -> PermissionRequests.requestCallPhone(ProductDetailActivity.this,
                new RxPermissions(ProductDetailActivity.this), bean.getPhone()));
        productOrder.setOnClickListener(v -> confirmOrder(bean));
    }

    /**
     * Shares the name, the first image or null as the cover, a fixed link, the hotel and product
     * ids and the type tag product; PlayGuideActivity overrides this with the tag guide.
     */
    protected void shareProduct(ProductDetailBean bean) {
        ArrayList<String> images = bean.getUrl();
        String cover = images != null && images.size() > 0 ? images.get(0) : null;

        ShareController shareController = new ShareController(this);
        shareController.shareWithPermission(new ShareBean(bean.getName(), cover, "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", bean.getHotelId(), bean.getId(), "product", 16));
    }
}
