/*
 * Shows one spring ticket SKU: product and hotel ids from the launch intent drive two chained
 * HotelApi requests, and the response fills a banner, title, price, buy bar and an info list.
 * initView must read the extras and split the product id into ids before onCountDownFinished
 * starts loading, because every request reads ids[0] and ids[1]. The date comes from the cart's
 * start date text; when that is empty, the price calendar is scanned for the first valid day. The
 * public methods near the end are not called from this class; they take the listener objects' data
 * (banner index, detail bean, phone) and act on this activity.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator3;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.HotelSubProjectEntry;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.api.bean.SkuPriceExpenses;
import com.fenronix.spring.api.bean.TitleContentEntry;
import com.fenronix.spring.api.bean.v3.HotelSkuExpandBean;
import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.ExtendedEntryAdapter;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.order.confirm.spring.ConfirmSpringOrderActivity;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.HotelApi;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.PositionedBitmapDrawable;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.f0.item.TextItem;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * createPresenter returns null, so every request, subscription and binding step lives in the
 * activity itself.
 */
public class SpringSkuActivity extends BaseSwipeBackActivity {
    /**
     * Fields annotated with BindView are filled by SpringSkuActivity_ViewBinding from the inflated
     * layout, so ids here and there must stay in step.
     */
    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;
    @BindView(R.id.indicator)
    CircleIndicator3 indicator;
    @BindView(R.id.product_number)
    TextView productNumber;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_sale)
    TextView productSale;
    @BindView(R.id.product_comment)
    TextView productComment;
    @BindView(R.id.product_comment_count)
    TextView productCommentCount;
    @BindView(R.id.product_rlv)
    RecyclerView productRlv;

    @BindView(R.id.scrollview_root)
    AScrollView scrollviewRoot;

    @BindView(R.id.product_ori_price)
    TextView productOriPrice;
    @BindView(R.id.product_sale_price)
    TextView productSalePrice;
    @BindView(R.id.product_buy)
    TextView productBuy;
    @BindView(R.id.bottom_root_view)
    View bottomRootView;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.share_tips_view)
    ImageView shareTipsView;
    @BindView(R.id.price_root_view)
    View priceRootView;
    @BindView(R.id.call_hotel)
    View toHotelView;
    @BindView(R.id.call_merchant)
    View callView;

    /**
     * Full product id string, passed unchanged to ConfirmSpringOrderActivity and to shares;
     * requests use the split ids instead.
     */
    private String productId;
    private String hotelId;
    /**
     * Parts of productId as returned by HotelSubProjectEntry.getIds; both requests index 0 and 1,
     * so getIds must return at least two entries or loading throws.
     */
    private String[] ids;
    /**
     * Pixel sizes computed once from dp, reused for list item paddings; for example padding10 / 2
     * gives the 5dp gap around buy rules.
     */
    int padding16 = (int) DensityUtils.dp2px(16F);
    int padding13 = (int) DensityUtils.dp2px(13F);
    int padding10 = (int) DensityUtils.dp2px(10F);

    {
        Color.parseColor("#F4CA61");
    }

    /**
     * Body text color shared by the buy rules and invoice items.
     */
    int grayColor = Color.parseColor("#999999");

    /**
     * Full-screen image viewer; assigned only in bindSkuDetail when the SKU has images, and
     * updateTransferPosition depends on it.
     */
    private Transferee transferHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spring_sku;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Extra keys must match the ones initView reads; "tag" carries the real-ticket flag, which
     * defaults to true when absent.
     */
    public static void launch(Context context, String productId, boolean isRealTicket, String hotelId) {
        Intent intent = new Intent();
        intent.putExtra("product_id", productId);
        intent.putExtra("tag", isRealTicket);
        intent.putExtra("hotel_id", hotelId);
        BaseActivity.startActivityClearTask(context, intent, SpringSkuActivity.class);
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("product_id");
        hotelId = getIntent().getStringExtra("hotel_id");
        ids = HotelSubProjectEntry.getIds(productId);
        // A non-real ticket hides the whole bottom bar, so price, buy and call actions are not
        // reachable.
        boolean realTicket = getIntent().getBooleanExtra("tag", true);
        if (realTicket) {
            bottomRootView.setVisibility(View.VISIBLE);
        } else {
            bottomRootView.setVisibility(View.GONE);
        }

        // Reuses onCountDownFinished as the single load entry, so the first load and a later retry
        // take the same path.
        onCountDownFinished();
    }

    /**
     * Shows loading, then takes the cart's start date text if set; an empty one switches to the
     * first-valid-date lookup, which ends in loadSkuDetail either way.
     */
    @Override
    protected void onCountDownFinished() {
        showLoading();
        String defIdentifier = AppDataManager.getInstance().getCartManager().getStartDateText();
        if (TextUtils.isEmpty(defIdentifier)) {
            loadFirstValidDate();
        } else {
            loadSkuDetail(defIdentifier);
        }
    }

    // 先查询第一个可用的日期
    private void loadFirstValidDate() {
        HotelApi hotelApi = RequestUtils.getHotelApi();
        // Arguments follow the same order as getSkuDetail: ids[0], the constant 1 and ids[1], here
        // with hotelId in front; ResultFunc unwraps the response into a list of months, each a
        // list of day prices.
        hotelApi.getSkuPrices(hotelId, ids[0], 1, ids[1])
                .map(new ResultFunc<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(this.bindToLifecycle())
                .map(new Function<List<List<PriceBean>>, String>() {
                    // Walks months, then days, in list order and returns the date of the first day
                    // whose time is positive and valid is true. Example: [[{time 0}, {time 5,
                    // valid false}, {time 6, valid true, date D}]] skips the first, rejects the
                    // second and returns D.
                    @Override
                    public String apply(List<List<PriceBean>> monthPrices) throws Exception {
                        if (monthPrices != null && monthPrices.size() > 0) {
                            new HashMap<>();
                            for (int i = 0; i < monthPrices.size(); i++) {
                                List<PriceBean> daySubPrices = monthPrices.get(i);
                                if (daySubPrices != null && daySubPrices.size() > 0) {
                                    for (int j = 0; j < daySubPrices.size(); j++) {
                                        PriceBean dayPrice = daySubPrices.get(j);
                                        if (dayPrice.getTime() <= 0) {
                                            continue;
                                        }
                                        // valid 为true是可选的日期
                                        if (dayPrice.getValid()) {
                                            return dayPrice.getDate();
                                        }

                                    }
                                }
                            }
                        }
                        // With no valid day the empty string is still emitted, so loadSkuDetail
                        // runs with an empty date rather than stopping.
                        return "";
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void showError(ApiException e) {
                        SpringSkuActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(String date) {
                        loadSkuDetail(date);
                    }
                });
    }

    private void loadSkuDetail(String date) {
        HotelApi hotelApi = RequestUtils.getHotelApi();
        // The detail request is tied to bindUntilDestroyView, while the price request uses
        // bindToLifecycle.
        RequestUtils.applyDataTransformer(hotelApi.getSkuDetail(ids[0], 1, date, ids[1]), bindUntilDestroyView())
                .subscribe(new BaseObserver<SkuDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        SpringSkuActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(SkuDetailBean skuDetailResp) {
                        // Binds before hideLoading so the loading view is removed over filled
                        // content; the skuView event then reports hotel and product ids taken from
                        // the response.
                        bindSkuDetail(skuDetailResp);
                        hideLoading();
                        postEvent(new BusyEvent("skuView", skuDetailResp.getProduct().getHotelId(), skuDetailResp.getProduct().getProductId()));
                    }
                });
    }

    /**
     * Builds the whole page from one response: share buttons, banner and viewer, title with tags,
     * price and buy state, contact actions, then the info list, which is rebuilt on each call.
     */
    private void bindSkuDetail(SkuDetailBean skuDetailResp) {
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(v -> shareSku(skuDetailResp));
        SkuDetailBean.SkuEntry skuEntry = skuDetailResp.getProduct();
        // Only distribution products get the animated share tip, and it shares the same way as the
        // title icon.
        if (skuEntry != null && skuEntry.isDistribution()) {
            shareTipsView.setVisibility(View.VISIBLE);
            shareTipsView.setOnClickListener(v -> shareSku(skuDetailResp));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareTipsView.getLayoutParams();
            // Places the tip 35dp from the top, plus the status bar height when the bar is
            // transparent; at 3 px per dp with a 72px bar that is 105 + 72 = 177px.
            int size = (int) DensityUtils.dp2px(35F);
            if (isTransparentStatusBar()) {
                size += DensityUtils.getStatusBarHeight(getResources());
            }
            layoutParams.topMargin = size;
            shareTipsView.setLayoutParams(layoutParams);

            Glide.with(this).asGif().load(R.drawable.share_tips).into(shareTipsView);
        }

        HotelSkuExpandBean expandData = skuDetailResp.getExpand();
        ArrayList<ImageBean> imageBeans = expandData.getImages();
        if (imageBeans != null && imageBeans.size() > 0) {
            List<String> sourceUrls = new ArrayList<>();
            for (ImageBean image : imageBeans) {
                sourceUrls.add(image.getImgUrl());
            }
            // One viewer config holds every image URL and is shared by all banner clicks; the
            // clicked index is set later in updateTransferPosition.
            TransferConfig.Builder configBuilder = TransferConfig.build();
            configBuilder.setSourceUrlList(sourceUrls);
            configBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
            configBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.CircleIndexIndicator());
            configBuilder.setImageLoader(TransGlideCache.create(this));
            TransferConfig transferInfo = configBuilder.create();
            transferHelper = Transferee.getDefault(this);
            // While the viewer is open the screen may rotate with the sensor; on dismiss it is
            // locked back to portrait and the light status bar is restored.
            transferHelper.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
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
            HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(imageBeans, true);
            bannerAdapter.setOnItemClickListener(new SkuSelectListener(SpringSkuActivity.this, transferInfo));
            productViewpager.setBanner(bannerAdapter, indicator);
        } else {
            // Without images the banner is left unset and the image counter is hidden.
            productNumber.setVisibility(View.GONE);
        }


        // 商品详情
        priceRootView.setOnClickListener(null);
        // 商品标题、标签
        if (skuEntry != null) {
            // The product name is colored over its whole length; the tags appended after it fall
            // outside that span.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(skuEntry.getProductName());
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ArrayList<String> tagStrList = skuEntry.getTags();
            if (tagStrList != null && tagStrList.size() > 0) {
                ssb.append("\n");
                // Tag badge sizes derive from a 1dp stroke: 3dp corner radius, 4dp horizontal and
                // 2dp vertical padding.
                int stroke = (int) DensityUtils.dp2px(1);
                int color = Color.parseColor("#009688");
                for (String tag : tagStrList) {
                    QMUIAlphaTextView tagTv = new QMUIAlphaTextView(this);
                    tagTv.setRadius(stroke * 3);
                    tagTv.setBorderColor(color);
                    tagTv.setBorderWidth(stroke);
                    tagTv.setPadding(stroke * 4, stroke * 2, stroke * 4, stroke * 2);
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tagTv.setTextColor(color);
                    tagTv.setText(tag);
                    // Each tag is drawn as a bordered text view and captured to a bitmap, so the
                    // badge can sit inline in the TextView's text.
                    Bitmap bitmap = BitmapUtils.captureView(tagTv);
                    {
                        PositionedBitmapDrawable bgDrawable = new PositionedBitmapDrawable(bitmap, 0, 0, 0, 0);
                        // The image span covers the first of the two appended characters; with
                        // "ABC\n" (length 4), appending gives length 6 and the span covers [4, 5).
                        ssb.append(" ]");
                        int end = ssb.length();
                        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
                        com.qmuiteam.qmui.span.QMUIMarginImageSpan span = new com.qmuiteam.qmui.span.QMUIMarginImageSpan(bgDrawable, -100, 0, 0);
                        ssb.setSpan(span, end - 2, end - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            productName.setText(ssb);

            // Builds the price line from a "Total:" prefix and the activity price, with separate
            // sizes for the prefix, value and integer part.
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setPrefix("合计：");
            priceSpanBuilder.setValueWithSize(skuEntry.getActivityPrice(), 10);
            priceSpanBuilder.setPrefixSize(15);
            priceSpanBuilder.setIntegerSize(17);
            productSalePrice.setText(priceSpanBuilder.build());


            // A full SKU shows "sold out" with its click removed and the button disabled;
            // otherwise "buy" requires login before SkuDetailClickListener gets the response.
            if (skuEntry.isFull()) {
                productBuy.setText("售 空");
                productBuy.setOnClickListener(null);
                productBuy.setTextColor(Color.BLACK);
                productBuy.setEnabled(false);
            } else {
                productBuy.setText("购 买");
                productBuy.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new SkuDetailClickListener(SpringSkuActivity.this, skuDetailResp)));
                productBuy.setTextColor(Color.WHITE);
                productBuy.setEnabled(true);
            }
            // The hotel, buy and call actions are wired only when the product entry is present.
            toHotelView.setOnClickListener(v -> HotelDetailActivity.startHotelDetailNoAnim(SpringSkuActivity.this, hotelId, 1));

            ContactEntry contactEntry = skuDetailResp.getExpand().getContact();
            // A missing contact or empty merchant number hides the call button; otherwise the
            // number goes to PermissionRequests.requestCallPhone with a new RxPermissions.
            if (contactEntry == null || TextUtils.isEmpty(contactEntry.getMerchant())) {
                callView.setVisibility(View.GONE);
            } else {
                callView.setOnClickListener(v -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), contactEntry.getMerchant()));
                callView.setVisibility(View.VISIBLE);
            }
        }

        // 其他信息
        productRlv.setNestedScrollingEnabled(false);
        productRlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives a SkuStringListener tied to this activity along with the entries.
        ArrayList<MultiItemEntity> infoItems = buildDetailEntries(skuDetailResp);
        ExtendedEntryAdapter extendedEntryAdapter = new ExtendedEntryAdapter(infoItems, new SkuStringListener(this));
        productRlv.setAdapter(extendedEntryAdapter);
    }

    /**
     * Assembles the info list in a fixed order: divider, purchase notes, usage notes, expenses,
     * invoice, then an ImageItem. Each titled section is added only when it has content; the
     * ImageItem is added even when expand data is null.
     */
    private ArrayList<MultiItemEntity> buildDetailEntries(SkuDetailBean detailBean) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        int padding = (int) getResources().getDimension(R.dimen.page_horizontal_margin);
        list.add(new LineEntry().setPadding(padding, 0, padding, 0));
        // The same spacer instance is added after each of the first two section titles when
        // present.
        EmptySpaceEntry emptySpaceEntry = new EmptySpaceEntry().setHeight(padding);
        {
            HotelSkuExpandBean expandData = detailBean.getExpand();
            if (expandData != null) {
                HotelSkuExpandBean.ServiceClass service = expandData.getService();
                if (service != null) {
                    {
                        // 先加载购票须知
                        ArrayList<MultiItemEntity> sectionList = new ArrayList<>();
                        // Opening hours are joined with the Chinese enumeration comma; for example
                        // ["9:00-12:00", "14:00-18:00"] becomes "9:00-12:00、14:00-18:00".
                        List<String> durations = service.getSpring_opening_hours();
                        if (durations != null && durations.size() > 0) {
                            StringBuffer value = new StringBuffer();
                            for (int i = 0; i < durations.size(); i++) {
                                if (i > 0) {
                                    value.append("、");
                                }
                                value.append(durations.get(i));
                            }

                            sectionList.add(new TitleContentEntry("使用时间", value.toString()));
                        }
                        // Cancel rules are joined the same way, with no check for empty entries.
                        ArrayList<String> cancelRules = service.getCancelRules();
                        if (cancelRules != null && cancelRules.size() > 0) {
                            StringBuffer rules = new StringBuffer();
                            for (int i = 0; i < cancelRules.size(); i++) {
                                if (i > 0) {
                                    rules.append("、");
                                }
                                rules.append(cancelRules.get(i));
                            }
                            sectionList.add(new TitleContentEntry("取消规则", rules.toString()));

                        }
                        // Buy rules skip empty entries and join with newlines before HTML parsing;
                        // ["a", "", "b"] gives "a\nb", and an all-empty list adds no item.
                        ArrayList<String> buyRules = service.getBuy_rules();
                        if (buyRules != null && buyRules.size() > 0) {
                            StringBuffer value = new StringBuffer();
                            for (int i = 0; i < buyRules.size(); i++) {
                                String text = buyRules.get(i);
                                if (!TextUtils.isEmpty(text)) {
                                    if (value.length() > 0) {
                                        value.append("\n");
                                    }
                                    value.append(text);
                                }
                            }
                            if (value.length() > 0) {
                                TextItem contentEntry = new TextItem(AppUtils.fromHtml(value.toString()));
                                contentEntry.setTop(padding10 / 2);
                                contentEntry.setLeft(padding13);
                                contentEntry.setRight(padding13);
                                contentEntry.setBottom(padding10 / 2);
                                contentEntry.setTextSize(13);
                                contentEntry.setBold(false);
                                contentEntry.setSingleLine(false);
                                contentEntry.setTextColor(grayColor);
                                sectionList.add(contentEntry);
                            }
                        }
                        // The "purchase notes" title and spacer are added only when at least one
                        // of the three items was built.
                        if (sectionList.size() > 0) {
                            list.add(createSectionTitle("购票须知"));
                            list.add(emptySpaceEntry);
                            list.addAll(sectionList);
                        }
                    }

                    {
                        // Ticket exchange time, exchange address and entrance address each become
                        // an item only when non-empty, under a "usage notes" title.
                        ArrayList<MultiItemEntity> sectionList = new ArrayList<>();
                        String useTime = service.getSpring_ticket_times();
                        if (!TextUtils.isEmpty(useTime)) {
                            sectionList.add(new TitleContentEntry("换票时间", useTime));
                        }
                        String address = service.getSpring_ticket_address();
                        if (!TextUtils.isEmpty(address)) {
                            sectionList.add(new TitleContentEntry("换票地址", address));
                        }
                        String useAddress = service.getSpring_address();
                        if (!TextUtils.isEmpty(useAddress)) {
                            sectionList.add(new TitleContentEntry("入园地址", useAddress));
                        }

                        if (sectionList.size() > 0) {
                            list.add(createSectionTitle("使用说明"));
                            list.add(emptySpaceEntry);
                            list.addAll(sectionList);
                        }

                    }
                }

                // The expenses object is added to the list as an item under the "expenses" title.
                SkuPriceExpenses prices = expandData.getExpenses();
                if (prices != null) {
                    list.add(createSectionTitle("费用说明"));
                    list.add(prices);
                }
                // Invoice text, when present, is parsed as HTML under the "invoice" title, with a
                // top and left padding only.
                if (service != null) {
                    String invoice = service.getSpring_invoice();
                    if (!TextUtils.isEmpty(invoice)) {
                        list.add(createSectionTitle("发票说明"));
                        TextItem item = new TextItem(AppUtils.fromHtml(invoice));
                        item.setTop(padding10);
                        item.setLeft(padding13);
                        item.setTextSize(13);
                        item.setBold(false);
                        item.setTextColor(grayColor);
                        list.add(item);
                    }

                }
            }
        }

        list.add(new ImageItem());
        return list;
    }

    /**
     * Section titles share a 16dp top padding, 13dp left padding and a text size of 18.
     */
    private TextItem createSectionTitle(String text) {
        TextItem item = new TextItem(text);
        item.setTop(padding16);
        item.setLeft(padding13);
        item.setTextSize(18F);
        return item;
    }

    @Override
    public String getLogType() {
        // Matches the event name posted after loading the detail.
        return "skuView";
    }

    /**
     * Both share buttons call this, so sharing always requires login, after which
     * SkuEntryClickListener gets the bean and its product entry.
     */
    protected void shareSku(SkuDetailBean detailBean) {
        SkuDetailBean.SkuEntry skuEntry = detailBean.getProduct();
        LoginManager.instance.requireLogin(SpringSkuActivity.this, new SkuEntryClickListener(this, detailBean, skuEntry));
    }

    /**
     * Sets the start index, then applies the config and shows the viewer; this works only after
     * bindSkuDetail has created transferHelper, which needs at least one image.
     */
    public void updateTransferPosition(TransferConfig transferInfo, Integer position) {
        transferInfo.setNowThumbnailIndex(position);
        transferHelper.apply(transferInfo);
        transferHelper.show();
    }

    public void openConfirmOrder(SkuDetailBean skuDetailResp) {
        // Sends the full productId, not the split ids, together with the hotel id from the
        // response.
        ConfirmSpringOrderActivity.start(this, productId, skuDetailResp.getProduct().getHotelId());
    }

    public void callMerchant(String phone) {
        PermissionRequests.requestCallPhone(this, new RxPermissions(this), phone);
    }

    /**
     * Shares the product name, first image URL (null when there are none), a fixed link, the hotel
     * id, productId, the type "sku" and 1.
     */
    public void shareProduct(SkuDetailBean detailBean, SkuDetailBean.SkuEntry skuEntry) {
        HotelSkuExpandBean extendBean = detailBean.getExpand();
        ArrayList<ImageBean> images = extendBean.getImages();
        String imgUrl = null;
        if (images != null && images.size() > 0) {
            imgUrl = images.get(0).getImgUrl();
        }
        ShareController shareController = new ShareController(this);
        shareController.shareWithPermission(new ShareBean(skuEntry.getProductName(), imgUrl, "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", skuEntry.getHotelId(), productId, "sku", 1));
    }
}
