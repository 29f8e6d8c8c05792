/*
 * Fills MeetingSkuActivity's view fields from a root view and clears them again. The constructor
 * first lets the base binding handle the inherited fields, then looks up each of this activity's
 * views by its id. unbind nulls the same fields and then calls the base unbind. The binding holds
 * the activity only between those two calls.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class MeetingSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeetingSkuActivity activity;

    /**
     * Each lookup uses ButterKnife's required-view helpers, which throw IllegalStateException when
     * a view is missing. The typed form also throws when the view has the wrong class, and the
     * quoted field name goes into the message.
     */
    public MeetingSkuActivity_ViewBinding(MeetingSkuActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        activity.productViewpager = Utils.findRequiredViewAsType(source, 2131363912, "field 'productViewpager'", BannerViewPager.class);
        activity.productNumber = Utils.findRequiredViewAsType(source, 2131363898, "field 'productNumber'", TextView.class);
        activity.productName = Utils.findRequiredViewAsType(source, 2131363897, "field 'productName'", TextView.class);
        activity.productSale = Utils.findRequiredViewAsType(source, 2131363904, "field 'productSale'", TextView.class);
        activity.productComment = Utils.findRequiredViewAsType(source, 2131363882, "field 'productComment'", TextView.class);
        activity.productCommentCount = Utils.findRequiredViewAsType(source, 2131363883, "field 'productCommentCount'", TextView.class);
        activity.productRlv = Utils.findRequiredViewAsType(source, 2131363903, "field 'productRlv'", RecyclerView.class);
        activity.scrollviewRoot = Utils.findRequiredViewAsType(source, 2131364161, "field 'scrollviewRoot'", AScrollView.class);
        activity.productOriPrice = Utils.findRequiredViewAsType(source, 2131363900, "field 'productOriPrice'", TextView.class);
        activity.productSalePrice = Utils.findRequiredViewAsType(source, 2131363905, "field 'productSalePrice'", TextView.class);
        activity.productBuy = Utils.findRequiredViewAsType(source, 2131363877, "field 'productBuy'", TextView.class);
        // These three are bound as plain View, so no type check is made for them.
        activity.bottomRootView = Utils.findRequiredView(source, 2131363876, "field 'bottomRootView'");
        activity.toHotelView = Utils.findRequiredView(source, 2131363868, "field 'toHotelView'");
        activity.callView = Utils.findRequiredView(source, 2131363866, "field 'callView'");
        activity.titleShare = Utils.findRequiredViewAsType(source, 2131364414, "field 'titleShare'", ImageView.class);
        activity.shareTipsView = Utils.findRequiredViewAsType(source, 2131364266, "field 'shareTipsView'", ImageView.class);
        activity.priceRootView = Utils.findRequiredView(source, 2131363902, "field 'priceRootView'");
    }

    @Override
    public void unbind() {
        MeetingSkuActivity target = this.activity;
        // The activity reference is cleared before the fields, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.productViewpager = null;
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
        target.toHotelView = null;
        target.callView = null;
        target.titleShare = null;
        target.shareTipsView = null;
        target.priceRootView = null;
        // The base fields are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
