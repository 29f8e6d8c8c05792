/*
 * Butter Knife binding for ShoppingSkuActivity. The constructor first lets
 * BaseActivity_ViewBinding bind the inherited views. It then looks up each of the activity's
 * eighteen bound views in source by id and writes it into the matching field. unbind sets those
 * fields to null and then calls the base unbind.
 */
package com.fenronix.spring.busy.shopping.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ShoppingSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity between bind and unbind; null afterwards marks the bindings as cleared.
     */
    private ShoppingSkuActivity target;

    public ShoppingSkuActivity_ViewBinding(ShoppingSkuActivity target, View source) {
        // The base bindings run first, so inherited views are set before these lookups.
        super(target, source);

        this.target = target;

        // AsType lookups also check the view's class, so a layout id that points at another widget
        // type throws here rather than at first use. The plain findRequiredView lookups keep the
        // View type.
        target.productViewpager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'productViewpager'", BannerViewPager.class);
        target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productLabelView = Utils.findRequiredViewAsType(source, R.id.product_label_view, "field 'productLabelView'", TextView.class);
        target.couponRootView = Utils.findRequiredView(source, R.id.coupon_root_view, "field 'couponRootView'");
        target.couponDescView = Utils.findRequiredViewAsType(source, R.id.coupon_desc_view, "field 'couponDescView'", TextView.class);
        target.redPacketRootView = Utils.findRequiredView(source, R.id.red_packet_root_view, "field 'redPacketRootView'");
        target.redPacketDescView = Utils.findRequiredViewAsType(source, R.id.red_packet_desc_view, "field 'redPacketDescView'", TextView.class);
        target.productRlv = Utils.findRequiredViewAsType(source, R.id.product_rlv, "field 'productRlv'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.productBuy = Utils.findRequiredViewAsType(source, R.id.product_buy, "field 'productBuy'", TextView.class);
        target.bottomRootView = Utils.findRequiredView(source, R.id.bottom_root_view, "field 'bottomRootView'");
        target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
        target.shareTipsView = Utils.findRequiredViewAsType(source, R.id.share_tips_view, "field 'shareTipsView'", ImageView.class);
        target.toHotelView = Utils.findRequiredView(source, R.id.to_hotel_view, "field 'toHotelView'");
        target.callView = Utils.findRequiredView(source, R.id.call_view, "field 'callView'");
        target.toTopView = Utils.findRequiredView(source, R.id.to_top_view, "field 'toTopView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AScrollView.class);
    }

    @Override
    public void unbind() {
        ShoppingSkuActivity target = this.target;
        // Guards against a second unbind: the first call sets target to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields are set to null so the activity keeps no view references after unbinding. The
        // base class is unbound last, the constructor's order in reverse.
        target.productViewpager = null;
        target.productNumber = null;
        target.productName = null;
        target.productLabelView = null;
        target.couponRootView = null;
        target.couponDescView = null;
        target.redPacketRootView = null;
        target.redPacketDescView = null;
        target.productRlv = null;
        target.webView = null;
        target.productBuy = null;
        target.bottomRootView = null;
        target.titleShare = null;
        target.shareTipsView = null;
        target.toHotelView = null;
        target.callView = null;
        target.toTopView = null;
        target.scrollView = null;

        super.unbind();
    }
}
