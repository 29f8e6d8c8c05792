/*
 * Connects a HomeFragment to its layout. The constructor looks up each required view by resource
 * id and stores it in a fragment field, casting it where the field has a narrower type. The search
 * and map views also get debounced click listeners that call target.onViewClicked, and both views
 * are kept here so their listeners can be removed later. unbind may run only once: it nulls every
 * bound field, detaches the two listeners and then lets the base binding clear its own part.
 */
package com.fenronix.spring.busy.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.SlidingViewPager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.library.widget.AppBarLayout2;
import com.fenronix.spring.base.BaseFragment_ViewBinding;
import com.fenronix.spring.widget.HomeSlidingTabLayout;
import com.fenronix.spring.widget.PullRefreshCoordinatorLinearLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View homeSearchClickView;

  private View mapClickView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The base binding runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.titleRootView = Utils.findRequiredView(source, 2131364412, "field 'titleRootView'");
    target.fakeTitleView = Utils.findRequiredView(source, 2131362411, "field 'fakeTitleView'");
    target.cityNameView = Utils.findRequiredViewAsType(source, 2131362556, "field 'cityNameView'", TextView.class);
    target.cityWeatherView = Utils.findRequiredViewAsType(source, 2131362558, "field 'cityWeatherView'", TextView.class);
    target.cityRootView = Utils.findRequiredView(source, 2131362557, "field 'cityRootView'");
    View view;
    // The one view found here is used for both the field and the click handler, so castView only
    // checks its type and does not look it up again.
    view = Utils.findRequiredView(source, 2131362575, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, 2131362575, "field 'homeSearch'", TextView.class);
    homeSearchClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362569, "field 'mapView' and method 'onViewClicked'");
    target.mapView = Utils.castView(view, 2131362569, "field 'mapView'", TextView.class);
    mapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Butter Knife's findRequiredView throws IllegalStateException with the quoted field
    // description when the layout has no view with that id.
    target.switchCityRootView = Utils.findRequiredView(source, 2131362578, "field 'switchCityRootView'");
    target.switchCityTipsView = Utils.findRequiredViewAsType(source, 2131362579, "field 'switchCityTipsView'", TextView.class);
    target.switchCityView = Utils.findRequiredViewAsType(source, 2131362577, "field 'switchCityView'", TextView.class);
    target.pullRefreshCoordinatorLinearLayout = Utils.findRequiredViewAsType(source, 2131363935, "field 'pullRefreshCoordinatorLinearLayout'", PullRefreshCoordinatorLinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, 2131361907, "field 'appBarLayout'", AppBarLayout2.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, 2131364427, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.collapsingToolbarLayoutRootView = Utils.findRequiredViewAsType(source, 2131362583, "field 'collapsingToolbarLayoutRootView'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, 2131362559, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.homePageRlv = Utils.findRequiredViewAsType(source, 2131362573, "field 'homePageRlv'", RecyclerView.class);
    target.homeScanView = Utils.findRequiredView(source, 2131362574, "field 'homeScanView'");
    target.toGoTopView = Utils.findRequiredView(source, 2131364419, "field 'toGoTopView'");
    target.distributorView = Utils.findRequiredView(source, 2131362271, "field 'distributorView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131362580, "field 'tabLayout'", HomeSlidingTabLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, 2131362584, "field 'homeViewPager'", SlidingViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRootView = null;
    target.fakeTitleView = null;
    target.cityNameView = null;
    target.cityWeatherView = null;
    target.cityRootView = null;
    target.homeSearch = null;
    target.mapView = null;
    target.switchCityRootView = null;
    target.switchCityTipsView = null;
    target.switchCityView = null;
    target.pullRefreshCoordinatorLinearLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.collapsingToolbarLayoutRootView = null;
    target.coordinatorLayout = null;
    target.homePageRlv = null;
    target.homeScanView = null;
    target.toGoTopView = null;
    target.distributorView = null;
    target.tabLayout = null;
    target.homeViewPager = null;

    // Removing the listeners stops the views from keeping the fragment reachable after the
    // bindings are cleared.
    homeSearchClickView.setOnClickListener(null);
    homeSearchClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
