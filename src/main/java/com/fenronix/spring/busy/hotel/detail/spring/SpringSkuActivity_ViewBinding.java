/*
 * Binds SpringSkuActivity's view fields to views looked up by id in the inflated layout, then
 * clears them when unbinding. The constructor runs the base binding first, then assigns each
 * field; a missing or wrong-typed view fails with the quoted field name. unbind nulls the same
 * fields, throws if called twice and hands off to the base unbind last.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator3;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class SpringSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the activity; set to null on unbind, which marks the binding as
   * used.
   */
  private SpringSkuActivity target;

  public SpringSkuActivity_ViewBinding(SpringSkuActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup casts the view to the declared field type, so a layout change to
    // another widget class fails here instead of at use.
    target.productViewpager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'productViewpager'", BannerViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator3.class);
    target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productComment = Utils.findRequiredViewAsType(source, R.id.product_comment, "field 'productComment'", TextView.class);
    target.productCommentCount = Utils.findRequiredViewAsType(source, R.id.product_comment_count, "field 'productCommentCount'", TextView.class);
    target.productRlv = Utils.findRequiredViewAsType(source, R.id.product_rlv, "field 'productRlv'", RecyclerView.class);
    target.scrollviewRoot = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'scrollviewRoot'", AScrollView.class);
    target.productOriPrice = Utils.findRequiredViewAsType(source, R.id.product_ori_price, "field 'productOriPrice'", TextView.class);
    target.productSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'productSalePrice'", TextView.class);
    target.productBuy = Utils.findRequiredViewAsType(source, R.id.product_buy, "field 'productBuy'", TextView.class);
    // Views typed as plain View need no cast and use findRequiredView.
    target.bottomRootView = Utils.findRequiredView(source, R.id.bottom_root_view, "field 'bottomRootView'");
    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
    target.shareTipsView = Utils.findRequiredViewAsType(source, R.id.share_tips_view, "field 'shareTipsView'", ImageView.class);
    target.priceRootView = Utils.findRequiredView(source, R.id.price_root_view, "field 'priceRootView'");
    // The call_hotel id fills the toHotelView field, and call_merchant fills callView.
    target.toHotelView = Utils.findRequiredView(source, R.id.call_hotel, "field 'toHotelView'");
    target.callView = Utils.findRequiredView(source, R.id.call_merchant, "field 'callView'");
  }

  @Override
  public void unbind() {
    SpringSkuActivity target = this.target;
    // A second unbind is rejected because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productViewpager = null;
    target.indicator = null;
    target.productNumber = null;
    target.productName = null;
    target.productSale = null;
    target.productComment = null;
    target.productCommentCount = null;
    target.productRlv = null;
    target.scrollviewRoot = null;
    target.productOriPrice = null;
    target.productSalePrice = null;
    target.productBuy = null;
    target.bottomRootView = null;
    target.titleShare = null;
    target.shareTipsView = null;
    target.priceRootView = null;
    target.toHotelView = null;
    target.callView = null;

    // Base fields are released after this class's own fields.
    super.unbind();
  }
}
