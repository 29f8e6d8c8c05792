/*
 * Binds RoomSkuActivity's view fields from the inflated layout by resource id, and clears them
 * again on unbind. The constructor runs the base binding first, then looks up each field with
 * findRequiredView or findRequiredViewAsType. These fail with the quoted field description if a
 * view is missing or has the wrong type. unbind may run only once: it nulls the stored target
 * before clearing the fields, then lets the base class release its own bindings.
 */
package com.fenronix.spring.busy.hotel.detail.room;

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

public class RoomSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private RoomSkuActivity target;

  public RoomSkuActivity_ViewBinding(RoomSkuActivity target, View view) {
    super(target, view);
    this.target = target;

    // Each id must exist in the bound view tree, and the quoted string names the field in the
    // failure message.
    target.productViewpager = Utils.findRequiredViewAsType(view, R.id.banner_view_pager, "field 'productViewpager'", BannerViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(view, R.id.banner_indicator, "field 'indicator'", CircleIndicator3.class);
    target.productNumber = Utils.findRequiredViewAsType(view, R.id.product_number, "field 'productNumber'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(view, R.id.product_name, "field 'productName'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(view, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productComment = Utils.findRequiredViewAsType(view, R.id.product_comment, "field 'productComment'", TextView.class);
    target.productCommentCount = Utils.findRequiredViewAsType(view, R.id.product_comment_count, "field 'productCommentCount'", TextView.class);
    target.productRlv = Utils.findRequiredViewAsType(view, R.id.product_rlv, "field 'productRlv'", RecyclerView.class);
    target.scrollviewRoot = Utils.findRequiredViewAsType(view, R.id.scrollview_root, "field 'scrollviewRoot'", AScrollView.class);
    target.productOriPrice = Utils.findRequiredViewAsType(view, R.id.product_ori_price, "field 'productOriPrice'", TextView.class);
    target.productSalePrice = Utils.findRequiredViewAsType(view, R.id.product_sale_price, "field 'productSalePrice'", TextView.class);
    target.productBuy = Utils.findRequiredViewAsType(view, R.id.product_buy, "field 'productBuy'", TextView.class);
    // These four are bound as plain View, so no type check is made.
    target.bottomRootView = Utils.findRequiredView(view, R.id.bottom_root_view, "field 'bottomRootView'");
    target.titleShare = Utils.findRequiredViewAsType(view, R.id.title_share, "field 'titleShare'", ImageView.class);
    target.shareTipsView = Utils.findRequiredViewAsType(view, R.id.share_tips_view, "field 'shareTipsView'", ImageView.class);
    target.priceRootView = Utils.findRequiredView(view, R.id.price_root_view, "field 'priceRootView'");
    target.toHotelView = Utils.findRequiredView(view, R.id.go_to_hotel_view, "field 'toHotelView'");
    target.callView = Utils.findRequiredView(view, R.id.call_hotel_view, "field 'callView'");
  }

  @Override
  public void unbind() {
    RoomSkuActivity target = this.target;
    // A second unbind fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so nothing reaches the views
    // through them after unbind.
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

    // The base class clears its own bindings last.
    super.unbind();
  }
}
