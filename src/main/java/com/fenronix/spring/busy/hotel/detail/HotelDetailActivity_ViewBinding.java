package com.fenronix.spring.busy.hotel.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.c.c_2;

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
  private HotelDetailActivity target21;

  private View hdTitleBackView;

  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    super(target, source);

    this.target21 = target;

    View view;
    view = c_2.c(source, R.id.hd_title_back, "field 'hdTitleBack' and method 'onViewClicked'");
    target.hdTitleBack = c_2.a(view, R.id.hd_title_back, "field 'hdTitleBack'", ImageView.class);
    this.hdTitleBackView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void doClick(View src) {
        target.onViewClicked(src);
      }
    });
    target.hdTitleCall = c_2.d(source, R.id.hd_title_call, "field 'hdTitleCall'", ImageView.class);
    target.hdTitleCollect = c_2.d(source, R.id.hd_title_collect, "field 'hdTitleCollect'", ImageView.class);
    target.hdTitleShare = c_2.d(source, R.id.hd_title_share, "field 'hdTitleShare'", ImageView.class);
    target.hdTitleMore = c_2.d(source, R.id.hd_title_more, "field 'hdTitleMore'", ImageView.class);
    target.hdTitle = c_2.d(source, R.id.hd_title, "field 'hdTitle'", TextView.class);
    target.fakeTitle = c_2.c(source, R.id.fake_title, "field 'fakeTitle'");
    target.appBarLayout = c_2.d(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = c_2.d(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.hdHeadPicViewPager = c_2.d(source, R.id.hd_head_pic_view_pager, "field 'hdHeadPicViewPager'", BannerViewPager.class);
    target.indicator = c_2.d(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.hdHeadPingfen = c_2.d(source, R.id.hd_head_pingfen, "field 'hdHeadPingfen'", TextView.class);
    target.hdHeadPinglunDesc = c_2.d(source, R.id.hd_head_pinglun_desc, "field 'hdHeadPinglunDesc'", TextView.class);
    target.hdHeadLabroot = c_2.c(source, R.id.hd_head_labroot, "field 'hdHeadLabroot'");
    target.hdPicPosition = c_2.d(source, R.id.hd_pic_position, "field 'hdPicPosition'", TextView.class);
    target.headRoot = c_2.d(source, R.id.head_root, "field 'headRoot'", RelativeLayout.class);
    target.hdHotelName = c_2.d(source, R.id.hd_hotel_name, "field 'hdHotelName'", TextView.class);
    target.hdAddress = c_2.d(source, R.id.hd_address, "field 'hdAddress'", TextView.class);
    target.hdDistance = c_2.d(source, R.id.hd_distance, "field 'hdDistance'", TextView.class);
    target.mapRootView = c_2.c(source, R.id.map_root_view, "field 'mapRootView'");
    target.hdFacilitiesFlowLayout = c_2.d(source, R.id.hd_facilities_flow_layout, "field 'hdFacilitiesFlowLayout'", FlowLayout.class);
    target.hdHotelInfoDoor = c_2.c(source, R.id.hd_hotel_info_door, "field 'hdHotelInfoDoor'");
    target.tipsView = c_2.d(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.hotelSimpleInfoView = c_2.d(source, R.id.hotel_simple_info_view, "field 'hotelSimpleInfoView'", TextView.class);
    target.hotelSimpleInfohandleView = c_2.d(source, R.id.hotel_simple_info_handle_view, "field 'hotelSimpleInfohandleView'", TextView.class);
    target.hotelHeadRootView = c_2.d(source, R.id.hotel_head_root_view, "field 'hotelHeadRootView'", LinearLayout.class);
    target.couponRlv = c_2.d(source, R.id.coupon_rlv, "field 'couponRlv'", RecyclerView.class);
    target.freeDoorView = c_2.d(source, R.id.free_door_view, "field 'freeDoorView'", ImageView.class);
    target.topView = c_2.c(source, R.id.top_view, "field 'topView'");
    target.aSlidingTabLayout = c_2.d(source, R.id.a_SlidingTabLayout, "field 'aSlidingTabLayout'", GreatSlidingTabLayout.class);
    target.viewPager = c_2.d(source, R.id.view_pager, "field 'viewPager'", SlidingViewPager.class);
    target.commitRootView = c_2.c(source, R.id.commit_root_view, "field 'commitRootView'");
    target.commitView = c_2.c(source, R.id.commit_view, "field 'commitView'");
    target.adImageView = c_2.d(source, R.id.ad_image_view, "field 'adImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelDetailActivity target = this.target21;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target21 = null;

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

    this.hdTitleBackView.setOnClickListener(null);
    this.hdTitleBackView = null;

    super.unbind();
  }
}
