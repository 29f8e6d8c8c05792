/*
 * Shows a hotel detail screen: a collapsing header with an image banner, the name with label
 * chips, a foldable description, tags, score, address and coupons, above a tab pager of section
 * fragments. The presenter is built from the intent's data string and type, reloads the detail on
 * every resume and calls back showHotelDetail. That callback rebuilds the free-door animators,
 * binds the header through bindHotelInfo, builds the tabs through setupTabs and wires
 * login-guarded actions through bindHotelActions. The app bar offset listener fades the title bar
 * and shares isTitleScrolled and isCollected with setCollected, so the collect icon follows both
 * states. Type 2 turns the screen into a meeting layout with one meeting tab, a commit bar and the
 * platform phone number.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AppBarLayoutBehavior;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CommentSummary;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.HotelAddress;
import com.fenronix.spring.api.bean.HotelAdsEntry;
import com.fenronix.spring.api.bean.HotelBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.common.hotelalbum.HotelalbumActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.home.extra.SpringSeasonListNoCityActivity;
import com.fenronix.spring.busy.hotel.detail.activity.HotelActivityFragment;
import com.fenronix.spring.busy.hotel.detail.meeting.HotelMeetingFragment;
import com.fenronix.spring.busy.hotel.detail.room.HotelRoomFragment;
import com.fenronix.spring.busy.hotel.detail.shopping.HotelShoppingFragment;
import com.fenronix.spring.busy.hotel.detail.spring.HotelSpringFragment;
import com.fenronix.spring.busy.mine.comment.list.CommentListActivity;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.busy.spring.free.FreeSpringSelectTimeActivity;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginCallback;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.PositionedBitmapDrawable;
import com.fenronix.spring.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the HotelDetailView for HotelDetailActionPresenter, and the presenter drives it through
 * showHotelDetail and setCommitVisible.
 */
public class HotelDetailActivity extends BaseSwipeBackActivity<HotelDetailActionPresenter> implements HotelDetailView {
    // 顶部标题是否已经显示（不透明）
    private boolean isTitleScrolled;
    // 是否已经收藏
    private boolean isCollected;
    /**
     * Tab fragment chosen by selectFragment, or null when the selected position holds no
     * BaseHotelDetailFragment; the page listener reads it to decide whether topView comes back
     * after paging.
     */
    BaseHotelDetailFragment currentFragment;
    @BindView(R.id.ashx_sliding_tab)
    GreatSlidingTabLayout aSlidingTabLayout;
    @BindView(R.id.ashx_view_pager)
    SlidingViewPager viewPager;
    @BindView(R.id.hd_title_back)
    ImageView hdTitleBack;
    @BindView(R.id.hd_title_call)
    public ImageView hdTitleCall;
    @BindView(R.id.hd_head_pic_viewPager)
    BannerViewPager hdHeadPicViewPager;
    @BindView(R.id.hd_hotel_name)
    TextView hdHotelName;
    @BindView(R.id.hd_pic_position)
    TextView hdPicPosition;
    @BindView(R.id.tips)
    TextView tipsView;
    @BindView(R.id.hd_head_pingfen)
    TextView hdHeadPingfen;
    @BindView(R.id.hd_head_pinglun_desc)
    TextView hdHeadPinglunDesc;
    @BindView(R.id.hd_address)
    TextView hdAddress;
    @BindView(R.id.hd_title)
    TextView hdTitle;
    @BindView(R.id.hd_facilities)
    FlowLayout hdFacilitiesFlowLayout;
    @BindView(R.id.hd_title_collect)
    ImageView hdTitleCollect;
    @BindView(R.id.hd_head_labroot)
    View hdHeadLabroot;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.fake_title)
    View fakeTitle;
    @BindView(R.id.head_root)
    RelativeLayout headRoot;
    @BindView(R.id.hd_distance)
    TextView hdDistance;
    @BindView(R.id.hd_title_share)
    ImageView hdTitleShare;
    @BindView(R.id.hd_title_more)
    ImageView hdTitleMore;
    @BindView(R.id.hd_hotel_info_door)
    View hdHotelInfoDoor;
    @BindView(R.id.map_root_view)
    View mapRootView;
    @BindView(R.id.commit_root_view)
    View commitRootView;
    @BindView(R.id.commit_view)
    View commitView;
    @BindView(R.id.couponRlv)
    RecyclerView couponRlv;
    @BindView(R.id.ad_image_view)
    ImageView adImageView;
    /**
     * Target of the slide animators; the app bar scroll listener only animates it while it is
     * VISIBLE.
     */
    @BindView(R.id.freeDoor)
    protected ImageView freeDoorView;
    @BindView(R.id.hotel_head_root_view)
    LinearLayout hotelHeadRootView;
    @BindView(R.id.hotel_simple_info_view)
    TextView hotelSimpleInfoView;
    @BindView(R.id.hotel_simple_info_handle_view)
    TextView hotelSimpleInfohandleView;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Built anew in showHotelDetail; the scroll listener retargets hideAnimator and showAnimator
     * at freeDoorView before each start.
     */
    private Animator hideAnimator;
    private Animator showAnimator;
    private Animator resetAnimator;

    // 显示的数据内容
    private String data;
    /**
     * Read from the intent in createPresenter with a default of 1; 2 selects the meeting layout,
     * and other values can pick the initial tab in setupTabs.
     */
    private int type;
    /**
     * Created on the first non-empty coupon list, then reused, so later binds only replace its
     * data.
     */
    private CouponAdapter couponAdapter;


    /**
     * 初始化TitleBar，添加状态栏的高度
     */
    private void initAppBar() {
        StatusBarUtils.setTitlePadding(fakeTitle);

        // Keeps the collapsed toolbar at least as tall as the title bar, so the title bar stays on
        // screen when the header is fully scrolled away.
        collapsingToolbarLayout.setMinimumHeight(DensityUtils.getViewHeight(mTitleRootView));

        // Pixels of header scroll per alpha step, so a full header height maps to 255; a 510px
        // header gives a scale of 2.
        final float scale = DensityUtils.getViewHeight(headRoot) * 1.0f / 255.0f;
        // 监听appbar滚动
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the scroll offset into a 0..255 alpha that can overshoot 255; with a
                // scale of 2, an offset of -300 gives 150 and the background goes white at 150/255
                // opacity.
                int alpha = (int) (Math.abs(verticalOffset) * 1.0f / scale);
                if (alpha <= 255) {
                    mTitleRootView.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    mTitleRootView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
                // Past 120 the title bar counts as scrolled: it takes clicks, shows the dark icon
                // set, and fades the title and icons in.
                if (alpha > 120) {
                    mTitleRootView.setClickable(true);
                    alpha = alpha > 255 ? 255 : alpha;
                    // Shifts the clamped alpha down by 80 and divides by 150; alpha 150 becomes 70
                    // and a view alpha of about 0.47, and alpha 121 gives about 0.27.
                    alpha = alpha - (255 - 175);
                    float percent = (alpha * 1.0f) / 150;
                    hdTitle.setAlpha(percent);
                    hdTitleBack.setAlpha(percent);
                    hdTitleShare.setAlpha(percent);
                    hdTitleCall.setAlpha(percent);
                    hdTitleCollect.setAlpha(percent);
                    hdTitleBack.setImageResource(R.mipmap.ic_abs_back2);
                    hdTitleShare.setImageResource(R.mipmap.ic_share1);
                    hdTitleCall.setImageResource(R.mipmap.ic_call1);
                    isTitleScrolled = true;
                } else {
                    // At or below 120 the light icons fade out as the header scrolls, and the
                    // title text stays hidden; alpha 60 gives 1 - 60/150 = 0.6.
                    mTitleRootView.setClickable(false);
                    isTitleScrolled = false;
                    hdTitleCall.setImageResource(R.mipmap.ic_call);
                    hdTitleBack.setImageResource(R.mipmap.ic_abs_back);
                    hdTitleShare.setImageResource(R.mipmap.ic_share);
                    float percent = 1.0f - alpha / 150.0f;
                    hdTitleBack.setAlpha(percent);
                    hdTitleCall.setAlpha(percent);
                    hdTitleShare.setAlpha(percent);
                    hdTitleCollect.setAlpha(percent);
                    hdTitle.setAlpha(0);
                }
                // Re-picks the collect icon, because its image depends on isTitleScrolled, which
                // was just updated.
                setCollected(isCollected);
            }
        });
        // Replaces the app bar's layout params so AppBarLayoutBehavior can control whether the
        // header may scroll.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // 处理顶部是否可以滚动.
        AppBarLayoutBehavior behavior = new AppBarLayoutBehavior(this);
        params.setBehavior(behavior);
        appBarLayout.setLayoutParams(params);

        // Slides the free door out while the header scrolls and back in when scrolling stops;
        // nothing happens while the door is not visible.
        behavior.setScrollStateListener(new AppBarLayoutBehavior.ScrollStateListener() {
            @Override
            public void onScrollStateChanged(int state) {
                if (freeDoorView.getVisibility() == View.VISIBLE) {
                    // A running animator is ended and cancelled first, so two slides never fight
                    // over translationX and the new one starts from a settled position.
                    if (showAnimator.isRunning()){
                        showAnimator.end();
                        showAnimator.cancel();
                    }
                    if (hideAnimator.isRunning()){
                        hideAnimator.end();
                        hideAnimator.cancel();
                    }
                    // State 0 plays the reversed animator back to translationX 0, and any other
                    // state slides the door out by most of its width.
                    if (state == 0){
                        showAnimator.setTarget(freeDoorView);
                        showAnimator.start();
                    }else {
                        hideAnimator.setTarget(freeDoorView);
                        hideAnimator.start();
                    }
                }
            }
        });

        // topView, shown by the fragment scroll callbacks, expands the header again with
        // animation.
        topView.setOnClickListener(v -> appBarLayout.setExpanded(true,true));
    }


    private boolean isMeetingType() {
        // Type 2 is the meeting type, and it selects the meeting tab, the commit bar and the
        // platform phone number.
        return type == 2;
    }

    /**
     * 绑定单个Hotel的信息
     */
    private void bindHotelInfo(HotelDetail data) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The hotel info may be null, and then the else branch hides the picture counter, tips and
        // tags, while the score, address and actions are still bound.
        HotelBean hotel = data.getHotelInfo();

        if (hotel != null) {
            hdTitle.setText(hotel.getName());
            // Share uses the first image URL when the list has one and null otherwise, and passes
            // the hotel id in both id slots with the type string "hotel".
            hdTitleShare.setOnClickListener(v -> {
                List<ImageBean> imgUrls = hotel.getImageUrls();
                String imgUrl = imgUrls != null && imgUrls.size() > 0 ? imgUrls.get(0).getImgUrl() : null;
                ShareBean shareEntry = new ShareBean(hotel.getName(), imgUrl, "", hotel.getHotelId(),
                        hotel.getHotelId(), "hotel", 1);
                shareEntry.setShowDownLoadButton(true);
                ShareController controller = new ShareController(this);
                controller.shareWithPermission(shareEntry);
            });


            final List<ImageBean> imageUrls = hotel.getImageUrls();
            // Clicking any banner image opens the hotel album.
            HotelImageBannerAdapter bannerAdapter = new HotelImageBannerAdapter(hotel.getImageUrls(), false);
            bannerAdapter.setOnItemClickListener(position -> onAlbumClick(hotel, position));
            hdHeadPicViewPager.setBanner(bannerAdapter, null);
            hdHeadPicViewPager.addOnPageChangeListener(new SimplePageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    // Shows the one-based page as "current/total", so the second of five images
                    // reads "2/5".
                    hdPicPosition.setText(String.format("%s/%s", position + 1, imageUrls.size()));
                }
            });

            if (imageUrls != null && imageUrls.size() > 0) {
                // The counter starts at "1/N" because onPageSelected does not fire for the initial
                // page; with no images it is hidden but keeps its space.
                hdPicPosition.setText(String.format("%s/%s", 1, imageUrls.size()));
                hdPicPosition.setVisibility(View.VISIBLE);
            } else {
                hdPicPosition.setVisibility(View.INVISIBLE);
            }
            hdHeadPicViewPager.setViewPagerScrollSpeed(300);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(hotel.getFullName());

            int length = builder.length();

            // Colours only the full name; with an exclusive end, the label text appended after it
            // falls outside the span.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ArrayList<String> labels = data.getLabels();
            if (labels != null && labels.size() > 0) {
                builder.append("[");
                // Chip padding is 2dp vertically and 4dp horizontally around 11dp grey text on the
                // tag background.
                int pad = (int) DensityUtils.dp2px(2);
                for (String label : labels) {
                    TextView tv = new TextView(this);
                    tv.setText(label);
                    tv.setBackgroundResource(R.drawable.tags_normal);
                    tv.setPadding(2 * pad, pad, 2 * pad, pad);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tv.setTextColor(Color.parseColor("#666666"));
                    // Each label is drawn to a bitmap from an off-screen TextView, so it can sit
                    // inline in the name text as an image.
                    Bitmap bitmap = BitmapUtils.captureView(tv);
                    PositionedBitmapDrawable drawable = new PositionedBitmapDrawable(bitmap, 0, 0, 0, -(int) DensityUtils.dp2px(4));
                    // Each label appends " ]", and the span over start-2..start-1 replaces that
                    // space with the chip image: for "Name[" (length 5) plus " ]", start is 7 and
                    // the span covers index 5.
                    builder.append(" ]");
                    int start = builder.length();
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    builder.setSpan(new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE), start - 2, start - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            hdHotelName.setText(builder);

            if (isStatusViewEnabled()) {
                // Lifts the line limit before measuring, so getLineCount in the posted block sees
                // the full description.
                hotelSimpleInfoView.setMaxLines(Integer.MAX_VALUE);
                hotelSimpleInfoView.setText(hotel.getDescription());
                // Posted so the line count is read after the TextView has been laid out with the
                // new text.
                hotelSimpleInfoView.post(() -> {
                    //含有超过两行文字的有 全文按钮
                    if (hotelSimpleInfoView.getLineCount() > 2) {
                        hotelSimpleInfohandleView.setVisibility(View.VISIBLE);
                        Drawable drawable;
                        // The enabled flag stores the fold state: enabled means collapsed to two
                        // lines, disabled means expanded, so a rebind keeps the user's choice.
                        if(hotelSimpleInfoView.isEnabled()){
                            //折叠
                            drawable = getResources().getDrawable(R.mipmap.ic_expand);
                            hotelSimpleInfohandleView.setText("全 文");
                            hotelSimpleInfoView.setMaxLines(2);
                        }else {
                            //展开
                            hotelSimpleInfohandleView.setText("收 起");
                            drawable = getResources().getDrawable(R.mipmap.ic_folded);
                        }
                        drawable.setBounds(0,0 ,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        hotelSimpleInfohandleView.setCompoundDrawables(null,null, drawable,null);

                        hotelSimpleInfohandleView.setOnClickListener(v -> {
                            Drawable d;
                            //展开
                            if(hotelSimpleInfoView.getLineCount() == 2){
                                d =  getResources().getDrawable(R.mipmap.ic_folded);
                                //置为展开状态
                                hotelSimpleInfoView.setEnabled(false);
                                hotelSimpleInfoView.setMaxLines(Integer.MAX_VALUE);
                                hotelSimpleInfohandleView.setText("收 起");
                            }
                            //折叠
                            else {
                                d =  getResources().getDrawable(R.mipmap.ic_expand);
                                //置为折叠状态
                                hotelSimpleInfoView.setEnabled(true);
                                hotelSimpleInfohandleView.setText("全 文");
                                hotelSimpleInfoView.setMaxLines(2);
                            }
                            d.setBounds(0,0 ,d.getMinimumWidth(), d.getMinimumHeight());
                            hotelSimpleInfohandleView.setCompoundDrawables(null,null, d,null);
                        });
                    }else {
                        hotelSimpleInfohandleView.setVisibility(View.GONE);
                    }
                });
            }

            // Cleared first because the detail is rebound on every resume, and this keeps tags
            // from piling up.
            hdFacilitiesFlowLayout.removeAllViews();
            final ArrayList<String> hotTags = hotel.getHotelTags();
            if (hotTags != null && hotTags.size() > 0) {
                // Shows at most the first three hotel tags.
                for (int i = 0; i < hotTags.size() && i < 3; i++) {
                    String hotTag = hotTags.get(i);
                    View inflate = layoutInflater.inflate(R.layout.item_facilities, null);
                    ((TextView) inflate.findViewById(R.id.ahi_content)).setText(hotTag);
                    hdFacilitiesFlowLayout.addView(inflate);
                }
            }
            final HotelAdsEntry manyCardActivityBanner = hotel.getManyCardActivityBanner();
            // The ad is shown only with a non-empty image URL; clicking it opens the season list
            // with the ad title and this screen's hotel data string.
            if (manyCardActivityBanner != null && !TextUtils.isEmpty(manyCardActivityBanner.getImgUrl())) {
                ImageLoader.load(this, adImageView, manyCardActivityBanner.getImgUrl());
                adImageView.setOnClickListener(v -> SpringSeasonListNoCityActivity.start(this, manyCardActivityBanner.getTitle(),
                        getData(), ""));
                adImageView.setVisibility(View.VISIBLE);
            } else {
                adImageView.setVisibility(View.GONE);
            }
        }
        // 绑定不到酒店 信息影藏掉
        else {
            hdPicPosition.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            hdFacilitiesFlowLayout.setVisibility(View.GONE);
        }

        final CommentSummary commentSummary = data.getCommentSummary();
        // The score row needs a non-empty score, and clicking it opens the comment list for this
        // hotel.
        if (commentSummary != null && !TextUtils.isEmpty(commentSummary.getScore())) {
            final SpannableString pingfenSp = new SpannableString(commentSummary.getScore() + "分");
            // The score digits are bold and the trailing unit character is 11dp; "4.8" becomes
            // "4.8分", bold over 0..3 and small over 3..4.
            pingfenSp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pingfenSp.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pingfenSp.setSpan(new AbsoluteSizeSpan(11, true), pingfenSp.length() - 1, pingfenSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            hdHeadPingfen.setText(pingfenSp);
            hdHeadPinglunDesc.setText(commentSummary.getCommentNumber() + "条评论");
            hdHeadLabroot.setVisibility(View.VISIBLE);
            hdHeadLabroot.setOnClickListener(v -> CommentListActivity.start(this, getData()));
        } else {
            hdHeadLabroot.setVisibility(View.GONE);
        }
        HotelAddress address = data.getAddress();
        // Without an address text the whole map row is hidden; otherwise the distance line appears
        // only when a distance name exists.
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            hdAddress.setText(address.getAddress());
            if (TextUtils.isEmpty(address.getDistanceName())) {
                hdDistance.setVisibility(View.GONE);
            } else {
                hdDistance.setText(address.getDistanceName());
                hdDistance.setVisibility(View.VISIBLE);
            }
            mapRootView.setOnClickListener(v -> {
                // Opens the map at the address coordinates, with an empty name when no hotel info
                // was bound.
                Map3DActivity.startWithLocation(this, hotel != null ? hotel.getName() : "", address.getAddress(), address.getLatitude(), address.getLongitude());
            });
        } else {
            mapRootView.setVisibility(View.GONE);
        }

        hdHotelInfoDoor.setOnClickListener((v -> {
            // The loading indicator covers opening the info sheet and is hidden after a fixed
            // 1000ms rather than on any signal from the sheet.
            showLoading();
            HotelInfoFragment.show(getSupportFragmentManager(), data);
            hdHotelInfoDoor.postDelayed(this::hideLoading, 1000);
        }));

        hdTitleCall.setOnClickListener(v -> {
            ContactEntry contacts = data.getContacts();
            // A tap does nothing when the detail carries no contacts.
            if (contacts == null) {
                return;
            }
            // Meeting type dials the platform contact and other types dial the merchant, after the
            // call-phone permission request.
            PermissionRequests.requestCallPhone(this, new RxPermissions(this),
                    type == 2 ? contacts.getPlatform() : contacts.getMerchant());
        });
    }

    /**
     * 设置Tabs
     */
    private void setupTabs(HotelDetail data) {
        // Tabs are rebuilt only when isStatusViewEnabled() is true, and then fragments is cleared
        // first so its indexes match the new pages.
        if (isStatusViewEnabled()) {
            fragments.clear();
            // Removing before adding keeps exactly one registration when the detail is bound again
            // on a later resume.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            ArrayList<HotelDetail.Lab> tabLabs = new ArrayList<>();
            // Meeting type always gets a single meeting-room tab and ignores the detail's lab
            // list.
            if (this.type == 2) {
                Fragment fragment = HotelMeetingFragment.newInstance();
                Bundle bundle = new Bundle();
                // Every tab fragment receives the whole detail in its arguments under the key
                // "date".
                bundle.putSerializable("date", data);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                tabLabs.add(new HotelDetail.Lab("会议室"));
            } else {
                final ArrayList<HotelDetail.Lab> labs = data.getLab();
                if (labs != null && labs.size() > 0) {
                    for (int i = 0; i < labs.size(); i++) {
                        Fragment fragment = null;
                        Bundle bundle = new Bundle();
                        final HotelDetail.Lab lab = labs.get(i);
                        // Lab types 1, 4, 5 and 6 map to spring, room, shopping and activity
                        // fragments; any other lab type gets no fragment and no tab.
                        if (1 == lab.getType()) {
                            fragment = HotelSpringFragment.newInstance();
                            tabLabs.add(lab);
                        } else if (4 == lab.getType()) {
                            fragment = HotelRoomFragment.newInstance();
                            tabLabs.add(lab);
                        } else if (5 == lab.getType()) {
                            fragment = HotelShoppingFragment.newInstance();
                            tabLabs.add(lab);
                        } else if (6 == lab.getType()) {
                            int activityType = 6;
                            // When the screen type is not 1, 2, 4 or 5, it is passed to the
                            // activity fragment and that tab is preselected; type 7 gives
                            // HotelActivityFragment.newInstance(7).
                            if (type != 1 && type != 2 && type != 4 && type != 5) {
                                activityType = type;
                                if (isStatusViewEnabled()) {
                                    aSlidingTabLayout.setCurrentTab(i);
                                }
                            }
                            fragment = HotelActivityFragment.newInstance(activityType);
                            tabLabs.add(lab);
                        }
                        // A screen type equal to the lab type preselects that tab, so type 4 opens
                        // on the room tab.
                        if (isStatusViewEnabled() && type == lab.getType()) {
                            aSlidingTabLayout.setCurrentTab(i);
                        }

                        if (fragment != null) {
                            bundle.putSerializable("date", data);
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                    }
                }
            }

            // With no tabs, both the strip and the pager are hidden; the current fragment is
            // picked by hand because the initial tab fires no page-selected event.
            if (tabLabs.size() > 0) {
                aSlidingTabLayout.setupWithFragments(viewPager, getSupportFragmentManager(), fragments, tabLabs);
                selectFragment(aSlidingTabLayout.getCurrentTab());
                // A single tab hides the strip but keeps its page visible.
                if (tabLabs.size() > 1) {
                    aSlidingTabLayout.setVisibility(View.VISIBLE);
                } else {
                    aSlidingTabLayout.setVisibility(View.GONE);
                }
                viewPager.setVisibility(View.VISIBLE);
            } else {
                aSlidingTabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * While the pager is dragging or settling, topView is hidden; once idle, it comes back only if
     * the current fragment reports it is past its scroll threshold.
     */
    SimplePageChangeListener pageChangeListener = new SimplePageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state != 0) {
                topView.setVisibility(View.INVISIBLE);
            } else if (currentFragment != null && currentFragment.isLastPastThreshold()) {
                topView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectFragment(position);
        }
    };
    /**
     * Tab fragments in page order, so a pager position indexes straight into this list.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private void bindHotelActions(HotelDetail data) {
        final HotelBean hotel = data.getHotelInfo();
        if (hotel != null) {
            // Both the free-door and collect taps run only after LoginManager confirms a login.
            freeDoorView.setOnClickListener(v -> LoginManager.instance.requireLogin(this, (LoginCallback) () -> onFreeSpringClick(data, hotel)));
            setCollected(hotel.isCollect());
            hdTitleCollect.setOnClickListener((v -> LoginManager.instance.requireLogin(this, (LoginCallback) () -> onCollectClick(hotel))));
        }
        // The free door shows only for non-meeting types when the detail allows free spring;
        // INVISIBLE keeps its layout width, which the slide distance depends on.
        freeDoorView.setVisibility(!isMeetingType() && data.showFreeSpring() ? View.VISIBLE : View.INVISIBLE);
        bindCoupons(data.getCoupons());
    }

    private void selectFragment(int position) {
        // Out-of-range positions and fragments that are not BaseHotelDetailFragment clear
        // currentFragment instead.
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null && fragment instanceof BaseHotelDetailFragment) {
                this.currentFragment = (BaseHotelDetailFragment) fragment;
                // The fragment reports whether it has scrolled far enough, and topView follows
                // that value.
                this.currentFragment.setScrollListener(new ItemClickListener<Boolean>() {
                    @Override
                    public void onItemClick(Boolean data) {
                        topView.setVisibility(data ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                return;
            }

        }
        this.currentFragment = null;
    }

    /**
     * @param type    2:会议
     */
    public static void startHotelDetail(Context context, String data, int type) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        // Both starters pass the same "data" and "type" extras that createPresenter reads back;
        // they differ only in the BaseActivity start helper used.
        BaseActivity.startActivityClearTask(context, intent, HotelDetailActivity.class);
    }

    /**
     * @param type    2:会议
     */
    public static void startHotelDetailNoAnim(Context context, String data, int type) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        BaseActivity.startActivityClearTop(context, intent, HotelDetailActivity.class);
    }

    private void bindCoupons(ArrayList<CouponBean> couponList) {
        if (couponList != null && couponList.size() > 0) {
            if (couponAdapter == null) {
                couponRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // The claim callback goes through onCouponClaim, so taking a coupon requires a
                // login first.
                couponRlv.setAdapter(couponAdapter = new CouponAdapter(couponList));
                couponAdapter.setCallback(this::onCouponClaim);
            } else {
                couponAdapter.setNewData(couponList, false);
            }
            couponRlv.setVisibility(View.VISIBLE);
        } else {
            couponRlv.setVisibility(View.GONE);
        }
    }

    private Animator createFreeDoorAnimator() {
        // Built with a null target, because the scroll listener sets freeDoorView as target before
        // each start.
        ObjectAnimator xChange = ObjectAnimator.ofFloat(null, "translationX",
                0.0f, DensityUtils.getViewWidth(freeDoorView) - DensityUtils.dp2px(18));
        AnimatorSet set = new AnimatorSet();
        set.play(xChange);
        set.setDuration(200);
        return set;
    }


    @Override
    protected HotelDetailActionPresenter createPresenter() {
        // The extras are kept in fields here as well as passed on, because isMeetingType and
        // getData read them later.
        this.data = getIntent().getStringExtra("data");
        this.type = getIntent().getIntExtra("type", 1);
        return new HotelDetailActionPresenter(data, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotel_detail_main;
    }

    public void onCouponClick(CouponBean couponBean) {
        if (presenter != null) {
            presenter.takeCoupon(couponBean);
        }
    }

    public void onCouponClaim(CouponBean couponBean) {
        // Defers taking the coupon until login succeeds, then goes through the presenter when one
        // exists.
        LoginManager.instance.requireLogin(this, (LoginCallback) () -> onCouponClick(couponBean));
    }

    @Override
    protected void initView() {
        // Registered for the TextToggle collect events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initAppBar();
        if (isMeetingType()) {
            commitRootView.setVisibility(View.VISIBLE);
            // Meeting type shows the commit bar from the start, and its tap sends
            // presenter.commit().
            commitView.setOnClickListener(v -> presenter.commit());
        }
    }

    public void onAlbumClick(HotelBean hotelBean, Integer hotelPosition) {
        // Opens the album by hotel id with the "hotel" kind; the clicked position is not
        // forwarded.
        HotelalbumActivity.start(this, hotelBean.getHotelId(), "hotel");
    }

    public void onVipCardClick(Boolean confirmed) {
        if (confirmed) {
            VipCardActivity.start(null, this);
        }

    }

    public void onFreeSpringClick(HotelDetail detail, HotelBean hotelInfo) {
        // A user who is neither an app member nor marked VIP in the detail gets an offer dialog;
        // confirming it opens the VIP card screen.
        if (!AppUtils.isMember() && !detail.isVip()) {
            // Shows the dialog only when ConfirmDialog.canShow() allows it; otherwise the tap does
            // nothing.
            if (ConfirmDialog.canShow()) {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                builder.setMessage("该活动适用于畅享卡用户");
                builder.setConfirmText("立即开通");
                builder.setCancelText("放 弃");
                builder.setListener(this::onVipCardClick);
                builder.show();
            }
        } else {
            // Members and VIP users go straight to time selection for this hotel.
            FreeSpringSelectTimeActivity.launchForHotel(this, hotelInfo.getHotelId());
        }

    }

    public void onCollectClick(HotelBean hotel) {
        if (presenter != null) {
            presenter.collectHotel(hotel);
        }
    }

    @Override
    public void showHotelDetail(HotelDetail detail) {
        if (isStatusViewEnabled()) {
            // Resets the title bar to its unscrolled look before rebinding; the next offset
            // callback restores the scrolled look if the header is still scrolled.
            mTitleRootView.setBackgroundColor(Color.TRANSPARENT);
            hdTitle.setAlpha(0);
            hdTitleBack.setImageResource(R.mipmap.ic_abs_back);
            hdTitleShare.setImageResource(R.mipmap.ic_share);
            hdTitleCall.setImageResource(R.mipmap.ic_call);
            hdTitleCall.setVisibility(View.VISIBLE);
            hdTitleCollect.setVisibility(View.VISIBLE);
            hdTitleShare.setVisibility(View.VISIBLE);
            isTitleScrolled = false;


            // Fresh animators are built each time the detail is shown; show and reset share the
            // same slide but play it backwards through ReverseInterpolator.
            hideAnimator = createFreeDoorAnimator();
            showAnimator = createFreeDoorAnimator();
            showAnimator.setInterpolator(new ReverseInterpolator());
            createFreeDoorAnimator();
            resetAnimator = createFreeDoorAnimator();
            resetAnimator.setInterpolator(new ReverseInterpolator());

            // The header is bound before the tabs, and both are skipped when isStatusViewEnabled()
            // is false.
            bindHotelInfo(detail);
            setupTabs(detail);
        }
        // Actions, collect state, free-door visibility and coupons are bound on every detail
        // result, even when header and tabs are skipped.
        bindHotelActions(detail);
    }

    /**
     * 控制提交按钮的展示
     */
    public void setCommitVisible(boolean isShow) {
        // The bar shows only for meeting type when asked; every other case hides it.
        if (isMeetingType() && isShow) {
            commitRootView.setVisibility(View.VISIBLE);
            commitView.setOnClickListener(v -> presenter.commit());
        } else {
            commitRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the collect icon can be changed directly from an event
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collect(TextToggle textToggle) {
        setCollected(textToggle.isEnabled());
    }

    /**
     * 设置收藏
     */
    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
        // Collected always shows the selected icon; when not collected, the icon depends on
        // whether the title bar is in its scrolled (opaque) look.
        int res = isCollected ? R.mipmap.ic_search_collect_s :
                isTitleScrolled ? R.mipmap.ic_search_collect_ns:R.mipmap.ic_search_collect_un_s;
        hdTitleCollect.setImageResource(res);
    }

    @Override
    protected void onCountDownFinished() {
        // Passes the negation of isStatusViewEnabled() to the load request.
        presenter.loadHotelDetail(isStatusViewEnabled() == false);
    }

    @Override
    protected void onDestroy() {
        couponAdapter = null;
        // Checked first so onDestroy does not unregister a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the hotel detail on every resume, which is why the bind methods clear and
        // replace their views.
        onCountDownFinished();
    }

    @OnClick(R.id.hd_title_back)
    public void onViewClicked(View view) {
        // Finishes the screen only for the back button, the one view bound to this handler.
        if (view.getId() == R.id.hd_title_back) {
            finish();
        }
    }

    public String getData() {
        // The raw data string from the intent, passed on to the comment list and season list
        // screens.
        return data;
    }

    /**
     * Mirrors the time axis, so an animator plays backwards: input 0 maps to 1 and input 1 maps to
     * 0, and the slide runs from its end value back to 0.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }
}
