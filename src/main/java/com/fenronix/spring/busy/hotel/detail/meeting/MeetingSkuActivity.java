/*
 * Shows one meeting product. It reads the product and hotel ids from the launch intent, fetches
 * that meeting's detail and fills a screen made of an image banner, a price block, contact, hotel
 * and share actions, and a 21-span grid of detail rows. onCountDownFinished makes the request and
 * passes the result to bindDetail. bindDetail binds the header views first and then builds the
 * grid rows with buildItems. The listener objects created here receive the activity itself, and
 * the view fields are filled by MeetingSkuActivity_ViewBinding.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.ContentEntry;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelAddress;
import com.fenronix.spring.api.bean.HotelMeetingInfoExpandBean;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.MeetingDetail;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelImageBannerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.busy.hotel.detail.entry.SecondaryTitleEntry;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.DiscountDialog;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class MeetingSkuActivity extends BaseSwipeBackActivity {
    @BindView(R.id.product_viewpager)
    BannerViewPager productViewpager;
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
    @BindView(R.id.product_bottom_root)
    View bottomRootView;
    @BindView(R.id.product2hotel)
    View toHotelView;
    @BindView(R.id.product2call)
    View callView;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.share_tips_view)
    ImageView shareTipsView;
    @BindView(R.id.product_price_root)
    View priceRootView;

    /**
     * Both are read from the intent in initView. productId drives the detail request and hotelId
     * the hotel link.
     */
    String productId, hotelId;
    /**
     * Assigned only in bindDetail, and only when the detail has images.
     */
    private Transferee imageViewer;
    /**
     * Kept so that a later bindDetail can remove the previous page listener before adding a new
     * one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static void start(Context context, String id, String hotelId) {
        // These extra keys must match the ones initView reads. No "tag" extra is put here, so
        // pages opened through start keep the bottom bar hidden.
        Intent intent = new Intent();
        intent.putExtra("product_id", id);
        intent.putExtra("hotel_id", hotelId);
        BaseActivity.startActivityClearTask(context, intent, MeetingSkuActivity.class);
    }

    /**
     * Builds the grid rows in a fixed order: address, basic information, layout styles, service
     * facilities, supporting services, layout and fee rules, then a trailing ImageItem. Each
     * section is added only when its data is present, and every call returns a new list.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> buildItems(MeetingDetail detail) {
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> items = new ArrayList<>();
        HotelAddress address = detail.getAddress();
        ///地址
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            // The address row is the detail's own address object, added only when its address text
            // is non-empty.
            items.add(detail.getAddress());
        }

        ///背景色
        int gray = getResources().getColor(R.color.color_featured_project_bg);
        // The casts truncate the pixel sizes to int.
        int img_half_padding = (int) getResources().getDimension(R.dimen.img_half_padding);
        int img_padding = (int) getResources().getDimension(R.dimen.space_padding);
        ///间隔
        EmptySpaceEntry space = new EmptySpaceEntry().setHeight(img_half_padding);
        ///划线
        LineEntry lineEntry = new LineEntry().setPadding(img_half_padding, 0, img_half_padding, 0);

        // space and lineEntry are single instances reused at several positions, so a change to one
        // of them shows up in every row that holds it.
        MeetingDetail.Meeting meeting = detail.getMeeting();
        if (meeting != null) {
            ArrayList<MeetingDetail.MeetingBasicInfo> basicInfos = meeting.getBasicInformation();
            if (basicInfos != null && basicInfos.size() > 0) {
                // The "basic information" header and its spacer are added only together with at
                // least one basic info row.
                items.add(new SecondaryTitleEntry("基本信息"));
                items.add(space);
                items.addAll(basicInfos);
            }
            ArrayList<MeetingDetail.MeetingStyle> meetingStyles = meeting.getMeetingStyles();
            if (meetingStyles != null && meetingStyles.size() > 0) {
                // The header's right-hand text puts the meeting's maximum into the format. A max
                // of 200 reads 最多容纳200人, "holds up to 200 people".
                items.add(new MeetingPairEntry("布局方式", String.format("最多容纳%s人", meeting.getMax())));
                items.add(new EmptySpaceEntry());
                items.addAll(meetingStyles);
            }
        }
        //服务
        ArrayList<com.fenronix.spring.api.bean.FacilitiesEntry> facilities = detail.getFacilities();
        if (facilities != null && facilities.size() > 0) {
            items.add(new TitleEntry("服务设施"));
            // The helper appends the facility rows to items, and a gray spacer closes the section.
            FacilityLayoutHelper.layoutFacilities(facilities, items);
            items.add(new EmptySpaceEntry().setBgResColor(gray));
        }

        HotelMeetingInfoExpandBean expand = detail.getExpand();
        if (expand != null) {
            // Services are gathered first, so the 配套服务 header and its 20dp spacer appear only if
            // at least one service block was built.
            ArrayList<MeetingInfoEntry> serviceItems = new ArrayList<>();
            List<HotelMeetingInfoExpandBean.MeetingStandardBean> meeting_room_standard = expand.getMeeting_room_standard();
            // A room block appears when the parsed room count is positive or the room standard
            // list is non-empty. The count and capacity lines are filled only for a positive
            // count: meeting_room "12" with meeting_room_people "30" gives 12间 and 30人.
            if (NumberUtils.toInt(expand.getMeeting_room()) > 0 || (meeting_room_standard != null && meeting_room_standard.size() > 0)) {
                MeetingInfoEntry room_service = new MeetingInfoEntry();
                room_service.setTitle("客房服务");
                if (NumberUtils.toInt(expand.getMeeting_room()) > 0) {
                    room_service.setArea("客房数量：");
                    room_service.setContent1(expand.getMeeting_room() + "间");
                    room_service.setCapacity("容纳人数：");
                    room_service.setContent2(expand.getMeeting_room_people() + "人");
                }
                if (meeting_room_standard != null && meeting_room_standard.size() > 0) {
                    // Only the first standard gets the label. It is written into the detail's own
                    // bean, so that list keeps the title afterwards.
                    meeting_room_standard.get(0).setTitle("客房类型：");
                    room_service.setStandards(meeting_room_standard);
                }
                serviceItems.add(room_service);
            }
            List<HotelMeetingInfoExpandBean.MeetingStandardBean> meeting_seats_standard = expand.getMeeting_seats_standard();
            // Same rule as the room block, applied to dining seats and their standards.
            if (NumberUtils.toInt(expand.getMeeting_seats()) > 0 || (meeting_seats_standard != null && meeting_seats_standard.size() > 0)) {
                MeetingInfoEntry cafe_service = new MeetingInfoEntry();
                cafe_service.setTitle("餐饮服务");
                if (NumberUtils.toInt(expand.getMeeting_seats()) > 0) {
                    cafe_service.setArea("餐位个数：");
                    cafe_service.setContent1(expand.getMeeting_seats() + "个");
                    cafe_service.setCapacity("容纳人数：");
                    cafe_service.setContent2(expand.getMeeting_seats_people() + "人");
                }
                if (meeting_seats_standard != null && meeting_seats_standard.size() > 0) {
                    meeting_seats_standard.get(0).setTitle("餐饮标准：");
                    cafe_service.setStandards(meeting_seats_standard);
                }
                serviceItems.add(cafe_service);
            }
            List<HotelMeetingInfoExpandBean.MeetingStandardBean> meeting_coffee_break_standard = expand.getMeeting_coffee_break_standard();
            // The coffee break and pickup blocks depend only on their standard lists and have no
            // count lines.
            if (meeting_coffee_break_standard != null && meeting_coffee_break_standard.size() > 0) {
                MeetingInfoEntry coffee_service = new MeetingInfoEntry();
                coffee_service.setTitle("茶歇服务");
                if (meeting_coffee_break_standard != null && meeting_coffee_break_standard.size() > 0) {
                    meeting_coffee_break_standard.get(0).setTitle("茶歇标准：");
                    coffee_service.setStandards(meeting_coffee_break_standard);
                }
                serviceItems.add(coffee_service);
            }
            List<HotelMeetingInfoExpandBean.MeetingStandardBean> meeting_pic_up = expand.getMeeting_pic_up();
            if (meeting_pic_up != null && meeting_pic_up.size() > 0) {
                MeetingInfoEntry pickup_service = new MeetingInfoEntry();
                pickup_service.setTitle("接机服务");
                if (meeting_pic_up != null && meeting_pic_up.size() > 0) {
                    meeting_pic_up.get(0).setTitle("接机标准：");
                    pickup_service.setStandards(meeting_pic_up);
                }
                serviceItems.add(pickup_service);
            }
            if (serviceItems.size() > 0) {
                items.add(new SecondaryTitleEntry("配套服务"));
                items.add(new EmptySpaceEntry().setHeight((int) DensityUtils.dp2px(20)));
                items.addAll(serviceItems);
            }
        }

        // Reads the expand object again for the rule texts. Each non-empty rule adds a divider, a
        // title, and its content between two spacers.
        HotelMeetingInfoExpandBean expandRules = detail.getExpand();
        if (expandRules != null) {
            String meeting_layout_rule = expandRules.getMeeting_layout_rule();
            if (!TextUtils.isEmpty(meeting_layout_rule)) {
                items.add(lineEntry);
                items.add(new SecondaryTitleEntry("布场说明"));
                items.add(space);
                items.add(new ContentEntry(meeting_layout_rule));
                items.add(space);
            }
            String meeting_toll_rule = expandRules.getMeeting_toll_rule();
            if (!TextUtils.isEmpty(meeting_toll_rule)) {
                items.add(lineEntry);
                items.add(new SecondaryTitleEntry("收费说明"));
                items.add(space);
                items.add(new ContentEntry(meeting_toll_rule));
                items.add(space);
            }
        }
        // The ImageItem is appended unconditionally, so it is the last row even when no other
        // section was added.
        items.add(new ImageItem());
        return items;
    }

    /**
     * bindDetail can run again on a reload. Click listeners are therefore set with
     * setOnClickListener, which replaces the old one, or cleared, never stacked.
     */
    private void bindDetail(MeetingDetail data) {
        // The share icon is always shown and shares any product; the share tip only shows for
        // products marked for distribution.
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setOnClickListener(view -> showShareDialog(data));
        HotelProjectEntry product = data.getProduct();
        if (product != null && product.isDistribution()) {
            shareTipsView.setVisibility(View.VISIBLE);
            shareTipsView.setOnClickListener(view -> showShareDialog(data));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareTipsView.getLayoutParams();
            // The tip sits 35dp from the top, plus the status bar height when the bar is
            // transparent, so it stays below the bar. At density 2 that is 70px, and with a 48px
            // bar it becomes 118px.
            int marginTop = (int) DensityUtils.dp2px(35);
            if (isTransparentStatusBar()) {
                marginTop = marginTop + DensityUtils.getStatusBarHeight(getResources());
            }
            params.topMargin = marginTop;
            shareTipsView.setLayoutParams(params);
            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.share_tips).into(shareTipsView);
        }
        ArrayList<ImageBean> images = data.getImages();
        if (images != null && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (ImageBean bean : images) {
                // One URL per image, in banner order, feeds the full-screen viewer.
                urls.add(bean.getImgUrl());
            }

            // The n/total counter is shown only when there is more than one image.
            productNumber.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
            TransferConfig.Builder factory = TransferConfig.build();
            factory.setSourceUrlList(urls);
            factory.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
            factory.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
            factory.setImageLoader(TransGlideCache.create(this));
            TransferConfig transferConfig = factory.create();
            imageViewer = Transferee.getDefault(this);
            imageViewer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                @Override
                public void onShow() {
                    // While the viewer is open, the screen may rotate with the sensor. On dismiss
                    // the orientation is locked back to portrait and the light status bar is
                    // restored.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

                @Override
                public void onDismiss() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setLightStatusBar(true);
                }
            });
            HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(images, false);
            // The banner's item click listener receives the viewer config along with the activity.
            bannerAdapter.setOnItemClickListener(new MeetingSkuSelectListener(this, transferConfig));
            productViewpager.setBanner(bannerAdapter, null);
            // Removing the old listener keeps a reload from stacking counter updates on the pager.
            if (pageChangeListener != null) {
                productViewpager.removeOnPageChangeListener(pageChangeListener);
            }
            productViewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Positions are zero-based, so selecting position 2 of 5 images shows 3/5.
                    productNumber.setText(String.format("%s/%s", (position + 1), images.size()));
                }
            });
            productNumber.setText(String.format("1/%s", images.size()));
        } else {
            productNumber.setVisibility(View.GONE);
        }
        // Cleared first, so the price block opens a dialog only if this binding sets one again.
        priceRootView.setOnClickListener(null);
        HotelProjectEntry project = data.getProduct();
        if (project != null) {
            productName.setText(project.getProductName());
            SpannableStringBuilder productPriceBuilder = null;
            String productPrice;
            int oldLength;
            // Without an activity price, the market price is shown alone and the dialog opens only
            // when a VIP price exists. With an activity price, the struck-through market price is
            // shown and the activity price follows with " 活动价".
            if (TextUtils.isEmpty(project.getActivityPrice())) {
                productOriPrice.setVisibility(View.GONE);
                productPrice = project.getMarketPrice();
                if (!TextUtils.isEmpty(project.getVipPrice())) {
                    priceRootView.setOnClickListener((view) -> showPriceDialog(project.getProductId(), project.getProductName(),
                            project.getMarketPrice(), project.getVipPrice(), project.getDiscoutExplain()));
                }
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(productPrice, 12);
                productPriceBuilder = builder.build();
                // oldLength marks where the price text ends, so the size span below covers only
                // the suffixes.
                oldLength = productPriceBuilder.length();
            } else {
                // The strike-through flag is ORed in, which keeps the view's other paint flags.
                productOriPrice.setPaintFlags(productOriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                PriceSpanBuilder oriBuilder = new PriceSpanBuilder();
                oriBuilder.setValueWithSize(project.getMarketPrice(), 11);
                productOriPrice.setText(oriBuilder.build());
                productOriPrice.setVisibility(View.VISIBLE);

                productPrice = project.getActivityPrice();
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(productPrice, 12);
                productPriceBuilder = builder.build();
                oldLength = productPriceBuilder.length();
                productPriceBuilder.append(" 活动价");
                priceRootView.setOnClickListener((view) -> showPriceDialog(project.getProductId(), project.getProductName(),
                        project.getMarketPrice(), project.getActivityPrice(), project.getDiscoutExplain()));
            }

            // "/天" is appended in both cases, and the span then sizes everything after the price
            // at 12dp. If the price text has length 4, the activity form spans 4 to 10, since "
            // 活动价/天" is six characters, and the plain form spans 4 to 6.
            productPriceBuilder.append("/天");
            productPriceBuilder.setSpan(new AbsoluteSizeSpan(12, true), oldLength, productPriceBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            productSalePrice.setText(productPriceBuilder);
            // The hotel link and the call button are set up only when the detail has a product.
            // Without one, they keep whatever state they had before.
            toHotelView.setOnClickListener(view -> HotelDetailActivity.startHotelDetailNoAnim(MeetingSkuActivity.this, hotelId, 2));
            ContactEntry contact = data.getContact();
            // The call button is shown only with a non-empty merchant number, and a tap goes
            // through a call-phone permission request.
            if (contact != null && !TextUtils.isEmpty(contact.getMerchant())) {
                callView.setOnClickListener((view) -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), contact.getMerchant()));
                callView.setVisibility(View.VISIBLE);
            } else {
                callView.setVisibility(View.GONE);
            }
        }

        // The list takes no part in nested scrolling, which leaves scrolling to its parent.
        productRlv.setNestedScrollingEnabled(false);
        // 21 spans divide into thirds and sevenths. Type 21 takes 7 per facility column, type 32
        // takes 7 (three per row), type 34 takes 3 (seven per row), and any other type takes the
        // whole row.
        productRlv.setLayoutManager(new GridLayoutManager(this, 21));
        // Each binding creates a new adapter over freshly built rows.
        MeetingMultiAdapter adapter = new MeetingMultiAdapter(buildItems(data), new MeetingSkuTextListener(this));
        productRlv.setAdapter(adapter);
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                com.chad.library.adapter.base.entity.MultiItemEntity item = adapter.getData().get(position);
                switch (item.getItemType()) {
                    case 21:
                        FacilitiesEntry facilities = (FacilitiesEntry) item;
                        return FacilityLayoutHelper.getColumn(facilities) * 7;
                    case 32:
                        return 7;
                    case 34:
                        return 3;
                }
                return 21;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_sku;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; onCountDownFinished makes the request directly.
        return null;
    }


    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("product_id");
        hotelId = getIntent().getStringExtra("hotel_id");

        // The bottom bar is visible only when the launching intent carried a true "tag" extra.
        if (getIntent().getBooleanExtra("tag", false)) {
            bottomRootView.setVisibility(View.VISIBLE);
        } else {
            bottomRootView.setVisibility(View.GONE);
        }
        // Starts the first load.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        // The loading view is shown before the request. On success the detail is bound before the
        // loading view is hidden, and errors go to the activity's showError.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getMeetingDetail(productId), bindUntilDestroyView()).subscribe(new BaseObserver<MeetingDetail>() {
            @Override
            protected void showError(ApiException error) {
                MeetingSkuActivity.this.showError(error);
            }

            @Override
            public void onNext(MeetingDetail data) {
                bindDetail(data);
                hideLoading();
            }
        });
    }

    public void showTransferImage(TransferConfig config, Integer position) {
        // imageViewer is assigned only by a bindDetail that had images, so this method needs such
        // a binding first. The thumbnail index chooses which image opens.
        config.setNowThumbnailIndex(position);
        imageViewer.apply(config);
        imageViewer.show();
    }

    public void callMerchant(String merchant) {
        PermissionRequests.requestCallPhone(this, new RxPermissions(this), merchant);
    }

    public void shareProduct(MeetingDetail data, HotelProjectEntry item) {
        // The first image's URL, if there is one, becomes the share picture; otherwise the picture
        // is null.
        ArrayList<ImageBean> images = data.getImages();
        String pic = null;
        if (images != null && images.size() > 0) {
            pic = images.get(0).getImgUrl();
        }
        ShareController share = new ShareController(this);
        // The share carries the product name, the picture, a fixed download link, the product's
        // hotel and product ids, the type "product" and 2.
        share.shareWithPermission(new ShareBean(item.getProductName(), pic,
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", item.getHotelId(), item.getProductId(), "product", 2));
    }

    protected void showShareDialog(MeetingDetail data) {
        HotelProjectEntry item = data.getProduct();
        // Sharing needs a product, and runs only after login.
        if (item != null) {
            LoginManager.instance.requireLogin(this, new MeetingSkuShareCallback(this, data, item));
        }
    }


    public void showPriceDialog(String productId, String name, String marketPrice, String vipPrice, ArrayList<DiscountInfoBean> list) {
        // Nothing happens while a discount dialog is already showing, so repeated taps don't stack
        // dialogs.
        if (DiscountDialog.isNotShowing()) {
            DiscountDialog.Builder builder = new DiscountDialog.Builder(this);
            builder.setData(marketPrice, vipPrice, name, list, true, true);
            // The callback is a single shared instance.
            builder.setCallback(MeetingSkuVisibilityListener.instance);
            builder.build().show();
        }
    }

    /** The meeting price dialog's answer: nothing follows from it on this page. */
    static void onVisibilityChanged(Boolean confirmed) {
    }
}
