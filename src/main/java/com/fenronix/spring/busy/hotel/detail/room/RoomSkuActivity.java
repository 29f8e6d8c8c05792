/*
 * Shows one hotel room SKU. It requests the SKU detail for the product id passed in the intent and
 * the globally selected check-in and check-out dates. bindSku then fills the image banner, the
 * name with tag labels, the price and the booking and call buttons, and buildItems produces the
 * ordered facility, room, policy and expense rows for a three-column grid. Booking and sharing go
 * through LoginManager.requireLogin, and RoomOrderCallback calls openConfirmOrder here once login
 * finishes. Banner clicks go to RoomImageClickListener, which is given the image viewer config.
 * The intent's two flags decide whether the bottom bar and the expense section appear.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator3;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.SkuPriceExpenses;
import com.fenronix.spring.api.bean.v3.HotelSkuExpandBean;
import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.ExtendedEntryAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryAdapter;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.PositionedBitmapDrawable;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.f0.item.ExpandableItem;
import com.fenronix.spring.widget.f0.item.TextItem;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class RoomSkuActivity extends BaseSwipeBackActivity {

    /**
     * Hotel id from the intent; only the go-to-hotel button uses it, not the hotel id in the
     * response.
     */
    private String hotelId;
    /**
     * SKU id from the intent, sent as sku_id in the detail request.
     */
    private String productId;
    /**
     * Left inset for section titles: 15dp converted to pixels.
     */
    int titleSpacing = (int) DensityUtils.dp2px(15);
    /**
     * 1dp in pixels, used as a unit: content rows get 4 units above and 2 below.
     */
    int smallSpacing = (int) DensityUtils.dp2px(1);
    int titleColor = Color.parseColor("#131313");
    int subtitleColor;
    private Transferee imageTransfer;
    /**
     * Read from the intent's "type" extra, default true; when false, buildItems leaves out the
     * expense section even if the server sent expenses.
     */
    private boolean showExpenses;

    /**
     * Sets the grey used for content rows; titleColor and the spacings above already hold their
     * values, because field initializers run before this body.
     */
    public RoomSkuActivity() {
        Color.parseColor("#F4CA61");
        subtitleColor = Color.parseColor("#999999");
    }

    /**
     * Packs the arguments into the extras that initView reads back: isShow goes under "tag" and
     * controls the bottom bar, and showExpenses goes under "type" and controls the expense rows.
     */
    public static void start(Context context, String productId, boolean isShow, boolean showExpenses, String hotelId) {
        Intent intent = new Intent();
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("product_id", productId);
        intent.putExtra("tag", isShow);
        intent.putExtra("type", showExpenses);
        BaseActivity.startActivityClearTask(context, intent, RoomSkuActivity.class);
    }
    @BindView(R.id.banner_view_pager)
    BannerViewPager productViewpager;
    @BindView(R.id.banner_indicator)
    CircleIndicator3 indicator;

    //图集数量
    @BindView(R.id.product_number)
    TextView productNumber;

    //名字
    @BindView(R.id.product_name)
    TextView productName;

    //销量
    @BindView(R.id.product_sale)
    TextView productSale;
    //点评
    @BindView(R.id.product_comment)
    TextView productComment;
    //点评数量
    @BindView(R.id.product_comment_count)
    TextView productCommentCount;

    //项目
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
    @BindView(R.id.go_to_hotel_view)
    View toHotelView;
    @BindView(R.id.call_hotel_view)
    View callView;

    /**
     * Reads the intent extras and starts the first load; both boolean extras default to true when
     * absent.
     */
    @Override
    protected void initView() {
        Intent data = getIntent();
        productId = data.getStringExtra("product_id");
        hotelId = data.getStringExtra("hotel_id");
        if(data.getBooleanExtra("tag", true)) {
            bottomRootView.setVisibility(View.VISIBLE);
        }else {
            bottomRootView.setVisibility(View.GONE);
        }
        showExpenses = data.getBooleanExtra("type", true);
        // The detail request lives in onCountDownFinished, so calling it here performs the first
        // load.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();

        HotelDateSelector hotelSelector = AppDataManager.getInstance().getHotelManager();
        // Produces the check-in text, a comma, then the check-out text, with no space, as the
        // request's date field.
        String date = String.format("%s,%s", hotelSelector.getCheckInYearText(), hotelSelector.getCheckOutYearText());
        JsonRequestBody.Builder requestBuilder = new JsonRequestBody.Builder();
        requestBuilder.put("sku_id", productId);
        requestBuilder.put("sku_type", 4);
        requestBuilder.put("date", date);
        JsonRequestBody requestBody = requestBuilder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getSkuDetailByBody(requestBody), this.bindUntilDestroyView())
                .subscribe(new BaseObserver<SkuDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Errors go to the activity's showError; hideLoading is called only on the
                        // success path in onNext.
                        RoomSkuActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(SkuDetailBean sku) {
                        // Binds first and hides loading afterwards, then logs a skuView event with
                        // the response's hotel and product ids.
                        RoomSkuActivity.this.bindSku(sku);
                        RoomSkuActivity.this.hideLoading();
                        RoomSkuActivity.this.postEvent(new BusyEvent("skuView", sku.getProduct().getHotelId(), sku.getProduct().getProductId()));
                    }
                });
    }


    /**
     * Fills the screen from one SKU response: share buttons, image banner and viewer, name with
     * tag images, price, the buy and contact buttons, and finally the detail grid. The parts that
     * need the product are skipped when getProduct returns null.
     */
    private void bindSku(final SkuDetailBean sku) {
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(view -> shareSku(sku));

        SkuDetailBean.SkuEntry product = sku.getProduct();
        if (product != null) {
            // Only distribution products get the animated share hint, and tapping it also opens
            // sharing.
            if (product.isDistribution()) {
                shareTipsView.setVisibility(View.VISIBLE);
                shareTipsView.setOnClickListener(view -> shareSku(sku));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareTipsView.getLayoutParams();
                int top = (int) DensityUtils.dp2px(35);
                // The hint sits 35dp from the top, plus the status bar height when the status bar
                // is transparent.
                lp.topMargin = isTransparentStatusBar() ? top+DensityUtils.getStatusBarHeight(getResources()) : top;
                shareTipsView.setLayoutParams(lp);
                Glide.with(this).asGif().load(R.mipmap.share_tips).into(shareTipsView);
            }
        }

        HotelSkuExpandBean expandBean = sku.getExpand();

        ArrayList<ImageBean> images = expandBean.getImages();
        TransferConfig config = null;
        // With no images, the banner is not set up and imageTransfer stays unset.
        if (images != null && images.size() > 0) {
            // URLs are collected in the same order as images, so a banner position matches the
            // viewer's index.
            List<String> urls = new ArrayList<>();
            for(ImageBean image : images) {
                urls.add(image.getImgUrl());
            }
            productNumber.setVisibility(View.GONE);
            TransferConfig.Builder builder = TransferConfig.build();
            builder.setSourceUrlList(urls);
            builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
            builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.CircleIndexIndicator());
            builder.setImageLoader(TransGlideCache.create(this));
            config = builder.create();

            (imageTransfer = Transferee.getDefault(this))
                    .setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                        @Override
                        public void onShow() {
                            // Full-screen viewing may rotate with the sensor; on close the
                            // activity is locked back to portrait and the light status bar is
                            // restored.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }

                        @Override
                        public void onDismiss() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setLightStatusBar(true);
                        }
                    });

            HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(images, true);
            // Banner clicks are handed to RoomImageClickListener together with the viewer config
            // built above.
            bannerAdapter.setOnItemClickListener(new RoomImageClickListener(this, config));
            productViewpager.setBanner(bannerAdapter, indicator);

        } else {
            productNumber.setVisibility(View.GONE);
        }

        // Clears any click listener on the price area.
        priceRootView.setOnClickListener(null);

        if (product != null ) {

            // The dark colour span covers only the name's own characters; the tag characters
            // appended later fall outside it.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(product.getProductName());
            int textLength = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, textLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // each tag is drawn as a bordered label and placed into the name as an image span
            ArrayList<String> tagsList = product.getTags();
            if (tagsList != null && tagsList.size() > 0) {
                // Two bracket characters follow the name before any tag images.
                builder.append("]]");
                int stroke = (int) DensityUtils.dp2px(1);
                int mainColor = Color.parseColor("#009688");
                for (String text : tagsList) {
                    QMUIAlphaTextView textView = new QMUIAlphaTextView(this);
                    textView.setRadius(stroke * 3);
                    textView.setBorderColor(mainColor);
                    textView.setBorderWidth(stroke);
                    textView.setPadding(stroke * 4, stroke * 2, stroke * 4, stroke * 2);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    textView.setTextColor(mainColor);
                    textView.setText(text);
                    // The styled label view is rendered to a bitmap so it can sit inside the text
                    // as an image.
                    Bitmap bitmap = BitmapUtils.captureView(textView);
                    PositionedBitmapDrawable d = new PositionedBitmapDrawable(bitmap, 0, 0, 0, 0);
                    // Each tag appends " ]", and the image span covers its space. For a
                    // 4-character name, "]]" brings the length to 6; the first tag makes it 8 and
                    // spans index 6, and the second makes it 10 and spans index 8.
                    builder.append(" ]");
                    int currentLen = builder.length();
                    // Bounds are set to the drawable's natural size before the span draws it.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    builder.setSpan(new com.qmuiteam.qmui.span.QMUIMarginImageSpan(d, -100, 0, 0),
                            currentLen - 2, currentLen - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            productName.setText(builder);

            // Shows the activity price after the prefix, using the sizes set below;
            // productOriPrice is not filled here.
            PriceSpanBuilder oBuilder = new PriceSpanBuilder();
            oBuilder.setPrefix("合计：");
            oBuilder.setValueWithSize(product.getActivityPrice(), 10);
            oBuilder.setIntegerSize(15);
            oBuilder.setPrefixSize(17);
            productSalePrice.setText(oBuilder.build());

            productBuy.setText("预 订");
            // A full SKU gets a disabled button with black text and no listener. Otherwise the
            // button requires login first, and RoomOrderCallback then calls openConfirmOrder with
            // this SKU.
            if (product.isFull()) {
                productBuy.setOnClickListener(null);
                productBuy.setTextColor(Color.BLACK);
                productBuy.setEnabled(false);
            } else {
                productBuy.setOnClickListener(view -> LoginManager.instance.requireLogin(this, new RoomOrderCallback(this, sku)));
                productBuy.setTextColor(Color.WHITE);
                productBuy.setEnabled(true);
            }
            toHotelView.setOnClickListener(view -> HotelDetailActivity.startHotelDetailNoAnim(this, hotelId, 4));

            ContactEntry merchantBean = sku.getExpand().getContact();
            // The call button appears only when a contact with a non-empty merchant value exists;
            // that value is what is passed to the call-phone request.
            if (merchantBean != null && !TextUtils.isEmpty(merchantBean.getMerchant())) {
                callView.setOnClickListener(view -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), merchantBean.getMerchant()));
                callView.setVisibility(View.VISIBLE);
            }else{
                callView.setVisibility(View.GONE);
            }

        }

        // Nested scrolling is turned off, leaving scrolling to the enclosing scroll view.
        productRlv.setNestedScrollingEnabled(false);
        // Three columns, matching the 3 that getSpanSize below returns for full-width rows.
        productRlv.setLayoutManager(new GridLayoutManager(this, 3));
        // Row selection events go to RoomSkuSelectListener, which is given this activity.
        HotelEntryAdapter adapter = new ExtendedEntryAdapter(buildItems(sku), new RoomSkuSelectListener(this));
        productRlv.setAdapter(adapter);
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity item = adapter.getData().get(position);
                // facility items (type 21) take a computed span, all others the full row
                if (item.getItemType() == 21) {
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) item);
                }
                return 3;
            }
        });
    }

    /**
     * Section title: size 20, 20dp above, 4dp below, 15dp from the left, in the title colour.
     */
    private TextItem createTitleEntry(String title) {
        TextItem entry = new TextItem(title);
        entry.setTop((int) DensityUtils.dp2px(20));
        entry.setBottom((int) DensityUtils.dp2px(4));
        entry.setLeft(titleSpacing);
        entry.setTextColor(titleColor);
        entry.setTextSize(20);
        return entry;
    }

    /**
     * Body row: the text is parsed as HTML and may wrap, with 25dp on both sides, in grey, not
     * bold, at size 14.
     */
    private TextItem createContentEntry(String title) {
        TextItem entry = new TextItem(AppUtils.fromHtml(title));
        entry.setSingleLine(false);
        entry.setTop(smallSpacing * 4);
        entry.setBottom(smallSpacing * 2);
        int leftRight = (int) DensityUtils.dp2px(25);
        entry.setLeft(leftRight);
        entry.setRight(leftRight);
        entry.setTextColor(subtitleColor);
        entry.setBold(false);
        entry.setTextSize(14.0f);
        return entry;
    }

    /**
     * Sub-heading inside the policy section: size 16, 25dp from the left, the same as the body
     * rows it introduces.
     */
    private TextItem createHeaderEntry(String title) {
        TextItem entry = new TextItem(title);
        entry.setTop((int) DensityUtils.dp2px(10));
        entry.setBottom((int) DensityUtils.dp2px(4));
        entry.setLeft((int) DensityUtils.dp2px(25));
        entry.setTextColor(titleColor);
        entry.setTextSize(16.0f);
        return entry;
    }

    /**
     * Builds the grid rows in a fixed order: facilities, room info, room facilities, policy and
     * service, expenses, then a trailing ImageItem. Each block is added only when its data is
     * present and non-empty.
     */
    private ArrayList<MultiItemEntity> buildItems(SkuDetailBean data) {
        ArrayList<MultiItemEntity> items = new ArrayList<>();

        int padding = (int) getResources().getDimension(R.dimen.space_item);

        LineEntry topSpacing = new LineEntry();
        topSpacing.setPadding(padding, 0, padding, 0);

        int background = getResources().getColor(R.color.area_bg);
        // One spacer with the area background, added both before and after the policy section.
        EmptySpaceEntry emptySpace = new EmptySpaceEntry().setBgResColor(background);

        HotelSkuExpandBean expendSku = data.getExpand();

        ArrayList<FacilitiesEntry> facilities = null;
        // A plain spacer comes first, then FacilityLayoutHelper appends the facility rows to
        // items.
        if (expendSku != null && (facilities = expendSku.getFacilities()) != null && facilities.size() > 0) {
            items.add(new EmptySpaceEntry());
            FacilityLayoutHelper.layoutFacilities(facilities, items);
        }

        ArrayList<HotelSkuExpandBean.RoomTypeInfoEntry> roomInfos = null;
        if (expendSku != null && (roomInfos = expendSku.getRoomInfo()) != null && roomInfos.size() > 0) {
            // A 1dp divider-coloured line, then spacers around the room info rows.
            items.add(new EmptySpaceEntry().setBgResColor(getResources().getColor(R.color.divider_line_color)).setHeight((int) DensityUtils.dp2px(1)));
            items.add(new EmptySpaceEntry());
            items.addAll(roomInfos);
            items.add(new EmptySpaceEntry());
        }

        ArrayList<MultiItemEntity> roomFacilities = null;
        if (expendSku != null && (roomFacilities = (ArrayList) expendSku.getRoomFacilities()) != null && roomFacilities.size() > 0) {
            // When room info is shown, all room facilities go inside one collapsed expandable row.
            if (roomInfos != null && roomInfos.size() > 0) {
                ExpandableItem expandableItem = new ExpandableItem(true);
                expandableItem.setExpandedText("更多设施");
                expandableItem.setExpanded(false);
                expandableItem.setCollapsedText("收起");
                expandableItem.addSubItems(roomFacilities);
                items.add(expandableItem);
            } else {
                // Without room info, the first two stay visible and the rest collapse: with five
                // facilities, two rows show and three go into the expandable. With two or fewer,
                // all show and no expandable is added.
                if (roomFacilities.size() > 2) {
                    items.add(roomFacilities.get(0));
                    items.add(roomFacilities.get(1));
                    ExpandableItem expandableItem = new ExpandableItem(true);
                    expandableItem.setExpanded(false);
                    expandableItem.setExpandedText("更多设施");
                    expandableItem.setCollapsedText("收起");
                    // Removing index 0 twice drops the two rows already added, so they do not
                    // appear again inside the expandable; this changes the list obtained from
                    // getRoomFacilities.
                    roomFacilities.remove(0);
                    roomFacilities.remove(0);
                    expandableItem.addSubItems(roomFacilities);
                    items.add(expandableItem);
                } else {
                    items.addAll(roomFacilities);
                }
            }
        }

        // Each policy group below follows the same rule: blank strings are dropped, and its header
        // is added only if at least one line remains.
        HotelSkuExpandBean.ServiceClass service = expendSku != null ? expendSku.getService() : null;
        if (service != null) {
            ArrayList<MultiItemEntity> bottomItems = new ArrayList<>();
            ArrayList<String> checkIn = service.getCheckInOutTimes();
            // Check-in and check-out need at least two entries with a non-empty first one; both
            // are then shown, the second even if it is empty.
            if (checkIn != null && checkIn.size() > 1 && !TextUtils.isEmpty(checkIn.get(0))) {
                bottomItems.add(createHeaderEntry("入离时间"));
                bottomItems.add(createContentEntry(checkIn.get(0)));
                bottomItems.add(createContentEntry(checkIn.get(1)));
            }

            ArrayList<String> pets = service.getPetRules();
            if (pets != null && pets.size() > 0) {
                ArrayList<MultiItemEntity> tmpItems = new ArrayList<>();
                for (int i = 0; i < pets.size(); i++) {
                    String title = pets.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        tmpItems.add(createContentEntry(title));
                    }
                }
                if (tmpItems.size() > 0) {
                    bottomItems.add(createHeaderEntry("宠物"));
                    bottomItems.addAll(tmpItems);
                }
            }

            ArrayList<String> cancels = service.getCancelRules();
            if (cancels != null && cancels.size() > 0) {
                ArrayList<MultiItemEntity> tmpItems = new ArrayList<>();
                for (int i = 0; i < cancels.size(); i++) {
                    String title = cancels.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        tmpItems.add(createContentEntry(title));
                    }
                }
                if (tmpItems.size() > 0) {
                    bottomItems.add(createHeaderEntry("取消规则"));
                    bottomItems.addAll(tmpItems);
                }
            }

            ArrayList<String> services = service.getOtherRules();
            if (services != null && services.size() > 0) {
                ArrayList<MultiItemEntity> tmpItems = new ArrayList<>();
                for (int i = 0; i < services.size(); i++) {
                    String title = services.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        tmpItems.add(createContentEntry(title));
                    }
                }
                if (tmpItems.size() > 0) {
                    bottomItems.add(createHeaderEntry("其他服务"));
                    bottomItems.addAll(tmpItems);
                }
            }

            ArrayList<String> tips = service.getOrderReading();
            if (tips != null && tips.size() > 0) {
                ArrayList<MultiItemEntity> tmpItems = new ArrayList<>();
                for (int i = 0; i < tips.size(); i++) {
                    String title = tips.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        tmpItems.add(createContentEntry(title));
                    }
                }
                if (tmpItems.size() > 0) {
                    bottomItems.add(createHeaderEntry("订房必读"));
                    bottomItems.addAll(tmpItems);
                }
            }

            // The section title and its spacers appear only if some group produced rows; the
            // spacer with padding height ends the section before the shared background spacer.
            if (bottomItems.size() > 0) {
                items.add(emptySpace);
                items.add(createTitleEntry("政策与服务"));
                items.addAll(bottomItems);
                items.add(new EmptySpaceEntry().setHeight(padding));
                items.add(emptySpace);
            }

        }


        // Expenses show only when the intent allowed them and the response has them; the skuName
        // set here is the label for that row.
        SkuPriceExpenses expenses = data.getExpand().getExpenses();
        if (showExpenses && expenses != null) {
            items.add(createTitleEntry("费用说明"));
            expenses.setSkuName("房費");
            items.add(expenses);
        }
        // The trailing ImageItem is added in every case, so the list is never empty.
        items.add(new ImageItem());
        return items;
    }

    /**
     * Sharing also requires login; the callback receives both the SKU and its product.
     */
    protected void shareSku(SkuDetailBean sku) {
        SkuDetailBean.SkuEntry product = sku.getProduct();
        LoginManager.instance.requireLogin(this, new RoomSkuShareCallback(this, sku, product));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the API itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_detail;
    }

    @Override
    public String getLogType() {
        // The same name is used for the view event posted after a successful load.
        return "skuView";
    }

    /**
     * Opens the full-screen viewer at the tapped image; it needs imageTransfer, which bindSku sets
     * only when there are images.
     */
    public void showImageAt(TransferConfig config, Integer position) {
        config.setNowThumbnailIndex(position);
        imageTransfer.apply(config);
        imageTransfer.show();
    }

    public void openConfirmOrder(SkuDetailBean skuDetail) {
        ConfirmRoomOrderActivity.launch(this, skuDetail.getProduct().getProductId());
    }

    /**
     * Makes the same permission-gated call request as the call button in bindSku.
     */
    public void callMerchant(String merchant) {
        PermissionRequests.requestCallPhone(this, new RxPermissions(this), merchant);
    }

    public void shareProduct(SkuDetailBean sku, SkuDetailBean.SkuEntry product) {
        // The first image becomes the share image; with no images, url stays null.
        String url = null;
        ArrayList<ImageBean> images = sku.getExpand().getImages();
        if (images != null && images.size() > 0) {
            url = images.get(0).getImgUrl();
        }
        // The share data is the product name, the image url, the app's fixed download page
        // address, the hotel and product ids, the type "sku" and 4.
        new ShareController(this).shareWithPermission(new ShareBean(product.getProductName(), url,
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", product.getHotelId(), product.getProductId(), "sku", 4));
    }
}
