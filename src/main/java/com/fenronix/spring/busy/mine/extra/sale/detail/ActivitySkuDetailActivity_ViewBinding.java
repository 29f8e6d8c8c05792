/*
 * Binds the sale detail screen's views into fields of ActivitySkuDetailActivity and releases them
 * again. The constructor runs the base binding first, then looks up each view by layout id inside
 * the given source view and assigns it straight into an activity field. unbind undoes this: it
 * nulls every field the constructor set and then lets the base binding clear its own. The binding
 * keeps the activity until unbind, so unbind must be called once the views are no longer used, and
 * only once.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

/**
 * Holds the bindings specific to this screen; the base binding handles the views it declares for
 * the shared activity base.
 */
public class ActivitySkuDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and unbind relies on that null to detect a second
   * call.
   */
  private ActivitySkuDetailActivity target;

  /**
   * Every lookup here is required: ButterKnife's finders throw an IllegalStateException naming the
   * quoted field when an id is absent from source or, for the typed finder, the view has a
   * different class. The layout must therefore contain all of these ids.
   */
  public ActivitySkuDetailActivity_ViewBinding(ActivitySkuDetailActivity target, View source) {
    // The base binding fills its fields before any of the screen-specific lookups below.
    super(target, source);
    // Kept so unbind can reach the same activity later.
    this.target = target;

    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
    target.productViewpager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'productViewpager'", BannerViewPager.class);
    target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", TextView.class);
    // Looked up untyped, so the field gets a plain View and any widget class under this id is
    // accepted.
    target.productActivityInfoRootView = Utils.findRequiredView(source, R.id.product_activity_info_root_view, "field 'productActivityInfoRootView'");
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.saleTipsView = Utils.findRequiredViewAsType(source, R.id.sale_tips, "field 'saleTipsView'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productDescFlowLayout = Utils.findRequiredViewAsType(source, R.id.product_desc_flow_layout, "field 'productDescFlowLayout'", FlowLayout.class);
    target.hdAddress = Utils.findRequiredViewAsType(source, R.id.hd_address, "field 'hdAddress'", QMUIFontFitTextView.class);
    target.hdDistance = Utils.findRequiredViewAsType(source, R.id.hd_distance, "field 'hdDistance'", TextView.class);
    target.hdAddressRoot = Utils.findRequiredViewAsType(source, R.id.hd_address_root, "field 'hdAddressRoot'", LinearLayout.class);
    target.hdMaps = Utils.findRequiredViewAsType(source, R.id.hd_maps, "field 'hdMaps'", TextView.class);
    target.hdMapRoot = Utils.findRequiredViewAsType(source, R.id.hd_map_root, "field 'hdMapRoot'", RelativeLayout.class);
    target.productCouponTitle = Utils.findRequiredViewAsType(source, R.id.product_coupon_title, "field 'productCouponTitle'", TextView.class);
    target.productCouponSize = Utils.findRequiredViewAsType(source, R.id.product_coupon_size, "field 'productCouponSize'", TextView.class);
    target.couponFlowLayout = Utils.findRequiredViewAsType(source, R.id.coupon_flow_layout, "field 'couponFlowLayout'", FlowLayout.class);
    // The field name differs from the id name: couponRootView is bound from
    // product_coupon_root_view, so renaming one side does not rename the other.
    target.couponRootView = Utils.findRequiredView(source, R.id.product_coupon_root_view, "field 'couponRootView'");
    target.productRlv = Utils.findRequiredViewAsType(source, R.id.product_rlv, "field 'productRlv'", RecyclerView.class);
    target.productSuitRoot = Utils.findRequiredViewAsType(source, R.id.product_suit_root, "field 'productSuitRoot'", LinearLayout.class);
    target.productMoreStore = Utils.findRequiredViewAsType(source, R.id.product_more_store, "field 'productMoreStore'", TextView.class);
    target.productAdapterStoreName = Utils.findRequiredViewAsType(source, R.id.product_adapter_store_name, "field 'productAdapterStoreName'", TextView.class);
    target.productAdapterStoreAddress = Utils.findRequiredViewAsType(source, R.id.product_adapter_store_address, "field 'productAdapterStoreAddress'", TextView.class);
    target.productAdapterStoreCall = Utils.findRequiredViewAsType(source, R.id.product_adapter_store_call, "field 'productAdapterStoreCall'", ImageView.class);
    target.productAdapterStoreRoot = Utils.findRequiredViewAsType(source, R.id.product_adapter_store_root, "field 'productAdapterStoreRoot'", RelativeLayout.class);
    target.productBuyLimit = Utils.findRequiredViewAsType(source, R.id.product_buy_limit, "field 'productBuyLimit'", TextView.class);
    target.productUseLimit = Utils.findRequiredViewAsType(source, R.id.product_use_limit, "field 'productUseLimit'", TextView.class);
    target.productUseLimitRootView = Utils.findRequiredView(source, R.id.product_use_limit_root_view, "field 'productUseLimitRootView'");
    target.productLimitRoot = Utils.findRequiredViewAsType(source, R.id.product_limit_root, "field 'productLimitRoot'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", GreatSlidingTabLayout.class);
    // Two separate WebViews are bound, under web_view and web_view2, and both must exist in the
    // layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.web_view2, "field 'webView2'", WebView.class);
    target.productTipsRoot = Utils.findRequiredViewAsType(source, R.id.product_tips_root, "field 'productTipsRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AScrollView.class);
    // Id product_2_home maps to field product2home; the quoted text in each call appears only in
    // the error message and plays no part in the lookup.
    target.product2home = Utils.findRequiredViewAsType(source, R.id.product_2_home, "field 'product2home'", TextView.class);
    target.product2call = Utils.findRequiredViewAsType(source, R.id.product_2_call, "field 'product2call'", TextView.class);
    target.productBuyView = Utils.findRequiredViewAsType(source, R.id.product_buy_view, "field 'productBuyView'", TextView.class);
    target.productBottomRoot = Utils.findRequiredViewAsType(source, R.id.product_bottom_root, "field 'productBottomRoot'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  /**
   * Allowed at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    ActivitySkuDetailActivity target = this.target;
    // A second call finds the field already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so once unbind returns the binding no longer refers to the activity.
    this.target = null;

    // Each field set in the constructor is reset here, in the same order; a field added to the
    // constructor needs a matching line here, or the activity keeps holding that view.
    target.titleShare = null;
    target.productViewpager = null;
    target.productNumber = null;
    target.productActivityInfoRootView = null;
    target.priceView = null;
    target.saleTipsView = null;
    target.productName = null;
    target.productDescFlowLayout = null;
    target.hdAddress = null;
    target.hdDistance = null;
    target.hdAddressRoot = null;
    target.hdMaps = null;
    target.hdMapRoot = null;
    target.productCouponTitle = null;
    target.productCouponSize = null;
    target.couponFlowLayout = null;
    target.couponRootView = null;
    target.productRlv = null;
    target.productSuitRoot = null;
    target.productMoreStore = null;
    target.productAdapterStoreName = null;
    target.productAdapterStoreAddress = null;
    target.productAdapterStoreCall = null;
    target.productAdapterStoreRoot = null;
    target.productBuyLimit = null;
    target.productUseLimit = null;
    target.productUseLimitRootView = null;
    target.productLimitRoot = null;
    target.tabLayout = null;
    target.webView = null;
    target.webView2 = null;
    target.productTipsRoot = null;
    target.scrollView = null;
    target.product2home = null;
    target.product2call = null;
    target.productBuyView = null;
    target.productBottomRoot = null;
    target.appBarLayout = null;

    // The base binding clears its fields last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
