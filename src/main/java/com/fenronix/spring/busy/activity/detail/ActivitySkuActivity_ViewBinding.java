/*
 * Looks up each of the detail screen's views in rootView by resource id and stores it in a field
 * of the activity, checking the widget type where one is given; unbind() later nulls each of those
 * fields. The base binding runs first with the same activity and root view, and unbind() hands
 * back to the base only after this class's own fields are cleared. target2 holds the activity
 * between the two calls and also acts as the guard, so a second unbind() throws
 * IllegalStateException. Every id listed must exist in the inflated layout with the stated type,
 * because each lookup here throws rather than returning null.
 */
package com.fenronix.spring.busy.activity.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.AppBarLayout2;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;

/**
 * Binds the detail screen's view fields from rootView and clears them again in unbind().
 */
public class ActivitySkuActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set once in the constructor and nulled by the first unbind(); a null value is how unbind()
     * detects that the bindings were already cleared.
     */
    private ActivitySkuActivity target2;

    /**
     * Each field bound here has a matching null assignment in unbind(). A field added here needs a line
     * there too, or the activity keeps holding that view after unbinding.
     */
    public ActivitySkuActivity_ViewBinding(ActivitySkuActivity activity, View rootView) {
        // The base class binds its own views first, and this constructor then adds the detail
        // screen's fields to the same activity.
        super(activity, rootView);
        target2 = activity;
        // The quoted string names the field in the exception message when the id is absent from
        // rootView or the view found there has a different class.
        activity.productViewpager = Utils.findRequiredViewAsType(rootView, R.id.product_viewpager, "field 'productViewpager'", BannerViewPager.class);
        activity.productNumber = Utils.findRequiredViewAsType(rootView, R.id.product_number, "field 'productNumber'", TextView.class);
        activity.activityPriceView = Utils.findRequiredViewAsType(rootView, R.id.activity_price, "field 'activityPriceView'", TextView.class);
        activity.activityStatusView = Utils.findRequiredViewAsType(rootView, R.id.activity_status, "field 'activityStatusView'", TextView.class);
        activity.productName = Utils.findRequiredViewAsType(rootView, R.id.product_name, "field 'productName'", TextView.class);
        activity.productLabelView = Utils.findRequiredViewAsType(rootView, R.id.product_label, "field 'productLabelView'", TextView.class);
        activity.promotionFlowLayout = Utils.findRequiredViewAsType(rootView, R.id.promotions_flowLayout, "field 'promotionFlowLayout'", FlowLayout.class);
        // findRequiredView does no type check and returns a plain View, which matches the
        // View-typed container fields bound this way.
        activity.couponRootView = Utils.findRequiredView(rootView, R.id.container_coupons, "field 'couponRootView'");
        activity.couponDescView = Utils.findRequiredViewAsType(rootView, R.id.coupons_desc, "field 'couponDescView'", TextView.class);
        activity.redPacketRootView = Utils.findRequiredView(rootView, R.id.ll_red_packet, "field 'redPacketRootView'");
        activity.redPacketDescView = Utils.findRequiredViewAsType(rootView, R.id.red_packet_desc, "field 'redPacketDescView'", TextView.class);
        activity.giveRootView = Utils.findRequiredView(rootView, R.id.ll_assist_gift, "field 'giveRootView'");
        activity.giveDescView = Utils.findRequiredViewAsType(rootView, R.id.tv_gift_promotion, "field 'giveDescView'", TextView.class);
        activity.productRlv = Utils.findRequiredViewAsType(rootView, R.id.product_rlv, "field 'productRlv'", RecyclerView.class);
        activity.greatSlidingTabLayout = Utils.findRequiredViewAsType(rootView, R.id.tab_segment, "field 'greatSlidingTabLayout'", GreatSlidingTabLayout.class);
        activity.webView = Utils.findRequiredViewAsType(rootView, R.id.webView, "field 'webView'", WebView.class);
        activity.webView2 = Utils.findRequiredViewAsType(rootView, R.id.webView2, "field 'webView2'", WebView.class);
        activity.scrollView = Utils.findRequiredViewAsType(rootView, R.id.scrollView, "field 'scrollView'", AScrollView.class);
        activity.productBuy = Utils.findRequiredViewAsType(rootView, R.id.product_buy, "field 'productBuy'", TextView.class);
        activity.bottomRootView = Utils.findRequiredView(rootView, R.id.rl_container_bottom, "field 'bottomRootView'");
        activity.titleShare = Utils.findRequiredViewAsType(rootView, R.id.title_share, "field 'titleShare'", ImageView.class);
        activity.shareTipsView = Utils.findRequiredViewAsType(rootView, R.id.share_tips, "field 'shareTipsView'", ImageView.class);
        activity.shareView = Utils.findRequiredViewAsType(rootView, R.id.product_share, "field 'shareView'", TextView.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(rootView, R.id.app_bar, "field 'appBarLayout'", AppBarLayout2.class);
        activity.collageHeadView = Utils.findRequiredView(rootView, R.id.collage_head_view, "field 'collageHeadView'");
        activity.collageRecyclerView = Utils.findRequiredViewAsType(rootView, R.id.collage_recyclerview, "field 'collageRecyclerView'", RecyclerView.class);
        activity.collageLineView = Utils.findRequiredView(rootView, R.id.collage_line_view, "field 'collageLineView'");
    }

    @Override
    public void unbind() {
        // The activity is copied to a local first because target2 is nulled on the next step, yet
        // every field still has to be cleared through it.
        ActivitySkuActivity activity = this.target2;
        if (activity != null) {
            // Nulling target2 before anything else makes any later unbind() call skip this block
            // and reach the exception.
            this.target2 = null;
            activity.productViewpager = null;
            activity.productNumber = null;
            activity.activityPriceView = null;
            activity.activityStatusView = null;
            activity.productName = null;
            activity.productLabelView = null;
            activity.promotionFlowLayout = null;
            activity.couponRootView = null;
            activity.couponDescView = null;
            activity.redPacketRootView = null;
            activity.redPacketDescView = null;
            activity.giveRootView = null;
            activity.giveDescView = null;
            activity.productRlv = null;
            activity.greatSlidingTabLayout = null;
            activity.webView = null;
            activity.webView2 = null;
            activity.scrollView = null;
            activity.productBuy = null;
            activity.bottomRootView = null;
            activity.titleShare = null;
            activity.shareTipsView = null;
            activity.shareView = null;
            activity.appBarLayout = null;
            activity.collageHeadView = null;
            activity.collageRecyclerView = null;
            activity.collageLineView = null;
            // super.unbind() runs only after this class's fields are cleared, and only on the first
            // call.
            super.unbind();
            return;
        }
        // The constructor dereferences activity at once, so target2 is never null before the first
        // unbind(); this line is reached only on a repeated call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
