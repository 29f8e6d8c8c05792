/*
 * Connects HotelDetailActivity's view fields to views in its layout when constructed and clears
 * them on unbind. Each lookup is a required-view call, so a missing id or a view of another class
 * throws at bind time instead of leaving a null field. The back button is the only view given a
 * click handler, which forwards to the activity's onViewClicked. Its view is kept in
 * hdTitleBackView so unbind can detach that listener. unbind works once only: target21 is cleared
 * on the first call, and any later call throws.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;

public class HotelDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; null after unbind, which marks the bindings as cleared.
   */
  private HotelDetailActivity target21;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View hdTitleBackView;

  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    super(target, source);

    this.target21 = target;

    View view;
    // The view is looked up once and then cast, so the same object is both stored in hdTitleBack
    // and given the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.hd_title_back, "field 'hdTitleBack' and method 'onViewClicked'");
    target.hdTitleBack = Utils.castView(view, R.id.hd_title_back, "field 'hdTitleBack'", ImageView.class);
    this.hdTitleBackView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // unchanged.
        target.onViewClicked(src);
      }
    });
    target.hdTitleCall = Utils.findRequiredViewAsType(source, R.id.hd_title_call, "field 'hdTitleCall'", ImageView.class);
    target.hdTitleCollect = Utils.findRequiredViewAsType(source, R.id.hd_title_collect, "field 'hdTitleCollect'", ImageView.class);
    target.hdTitleShare = Utils.findRequiredViewAsType(source, R.id.hd_title_share, "field 'hdTitleShare'", ImageView.class);
    target.hdTitleMore = Utils.findRequiredViewAsType(source, R.id.hd_title_more, "field 'hdTitleMore'", ImageView.class);
    target.hdTitle = Utils.findRequiredViewAsType(source, R.id.hd_title, "field 'hdTitle'", TextView.class);
    // Fields bound with plain findRequiredView, like this one, are typed as View and need no cast.
    target.fakeTitle = Utils.findRequiredView(source, R.id.fake_title, "field 'fakeTitle'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.hdHeadPicViewPager = Utils.findRequiredViewAsType(source, R.id.hd_head_pic_view_pager, "field 'hdHeadPicViewPager'", BannerViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.hdHeadPingfen = Utils.findRequiredViewAsType(source, R.id.hd_head_pingfen, "field 'hdHeadPingfen'", TextView.class);
    target.hdHeadPinglunDesc = Utils.findRequiredViewAsType(source, R.id.hd_head_pinglun_desc, "field 'hdHeadPinglunDesc'", TextView.class);
    target.hdHeadLabroot = Utils.findRequiredView(source, R.id.hd_head_labroot, "field 'hdHeadLabroot'");
    target.hdPicPosition = Utils.findRequiredViewAsType(source, R.id.hd_pic_position, "field 'hdPicPosition'", TextView.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", RelativeLayout.class);
    target.hdHotelName = Utils.findRequiredViewAsType(source, R.id.hd_hotel_name, "field 'hdHotelName'", TextView.class);
    target.hdAddress = Utils.findRequiredViewAsType(source, R.id.hd_address, "field 'hdAddress'", TextView.class);
    target.hdDistance = Utils.findRequiredViewAsType(source, R.id.hd_distance, "field 'hdDistance'", TextView.class);
    target.mapRootView = Utils.findRequiredView(source, R.id.map_root_view, "field 'mapRootView'");
    target.hdFacilitiesFlowLayout = Utils.findRequiredViewAsType(source, R.id.hd_facilities_flow_layout, "field 'hdFacilitiesFlowLayout'", FlowLayout.class);
    target.hdHotelInfoDoor = Utils.findRequiredView(source, R.id.hd_hotel_info_door, "field 'hdHotelInfoDoor'");
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.hotelSimpleInfoView = Utils.findRequiredViewAsType(source, R.id.hotel_simple_info_view, "field 'hotelSimpleInfoView'", TextView.class);
    target.hotelSimpleInfohandleView = Utils.findRequiredViewAsType(source, R.id.hotel_simple_info_handle_view, "field 'hotelSimpleInfohandleView'", TextView.class);
    target.hotelHeadRootView = Utils.findRequiredViewAsType(source, R.id.hotel_head_root_view, "field 'hotelHeadRootView'", LinearLayout.class);
    target.couponRlv = Utils.findRequiredViewAsType(source, R.id.coupon_rlv, "field 'couponRlv'", RecyclerView.class);
    target.freeDoorView = Utils.findRequiredViewAsType(source, R.id.free_door_view, "field 'freeDoorView'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.aSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.a_SlidingTabLayout, "field 'aSlidingTabLayout'", GreatSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SlidingViewPager.class);
    target.commitRootView = Utils.findRequiredView(source, R.id.commit_root_view, "field 'commitRootView'");
    target.commitView = Utils.findRequiredView(source, R.id.commit_view, "field 'commitView'");
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.ad_image_view, "field 'adImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so a repeated unbind throws
    // instead of clearing an activity twice.
    HotelDetailActivity target = this.target21;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target21 = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbind; a new binding must be added to both lists.
    target.hdTitleBack = null;
    target.hdTitleCall = null;
    target.hdTitleCollect = null;
    target.hdTitleShare = null;
    target.hdTitleMore = null;
    target.hdTitle = null;
    target.fakeTitle = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.hdHeadPicViewPager = null;
    target.indicator = null;
    target.hdHeadPingfen = null;
    target.hdHeadPinglunDesc = null;
    target.hdHeadLabroot = null;
    target.hdPicPosition = null;
    target.headRoot = null;
    target.hdHotelName = null;
    target.hdAddress = null;
    target.hdDistance = null;
    target.mapRootView = null;
    target.hdFacilitiesFlowLayout = null;
    target.hdHotelInfoDoor = null;
    target.tipsView = null;
    target.hotelSimpleInfoView = null;
    target.hotelSimpleInfohandleView = null;
    target.hotelHeadRootView = null;
    target.couponRlv = null;
    target.freeDoorView = null;
    target.topView = null;
    target.aSlidingTabLayout = null;
    target.viewPager = null;
    target.commitRootView = null;
    target.commitView = null;
    target.adImageView = null;

    // The listener is removed before the reference is dropped; without this the back view would
    // keep the listener that refers to the activity.
    this.hdTitleBackView.setOnClickListener(null);
    this.hdTitleBackView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
