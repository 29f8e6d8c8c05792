package com.fenronix.spring.busy.hotel.detail.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.c.c_2;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class MeetingSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeetingSkuActivity activity;

    public MeetingSkuActivity_ViewBinding(MeetingSkuActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // Typed fields pass their expected class. Plain View fields (bottomRootView, toHotelView,
        // callView, priceRootView) use the untyped call.
        activity.productViewpager = c_2.d(source, 2131363912, "field 'productViewpager'", BannerViewPager.class);
        activity.productNumber = c_2.d(source, 2131363898, "field 'productNumber'", TextView.class);
        activity.productName = c_2.d(source, 2131363897, "field 'productName'", TextView.class);
        activity.productSale = c_2.d(source, 2131363904, "field 'productSale'", TextView.class);
        activity.productComment = c_2.d(source, 2131363882, "field 'productComment'", TextView.class);
        activity.productCommentCount = c_2.d(source, 2131363883, "field 'productCommentCount'", TextView.class);
        activity.productRlv = c_2.d(source, 2131363903, "field 'productRlv'", RecyclerView.class);
        activity.scrollviewRoot = c_2.d(source, 2131364161, "field 'scrollviewRoot'", AScrollView.class);
        activity.productOriPrice = c_2.d(source, 2131363900, "field 'productOriPrice'", TextView.class);
        activity.productSalePrice = c_2.d(source, 2131363905, "field 'productSalePrice'", TextView.class);
        activity.productBuy = c_2.d(source, 2131363877, "field 'productBuy'", TextView.class);
        activity.bottomRootView = c_2.c(source, 2131363876, "field 'bottomRootView'");
        activity.toHotelView = c_2.c(source, 2131363868, "field 'toHotelView'");
        activity.callView = c_2.c(source, 2131363866, "field 'callView'");
        activity.titleShare = c_2.d(source, 2131364414, "field 'titleShare'", ImageView.class);
        activity.shareTipsView = c_2.d(source, 2131364266, "field 'shareTipsView'", ImageView.class);
        activity.priceRootView = c_2.c(source, 2131363902, "field 'priceRootView'");
    }

    @Override
    public void a() {
        MeetingSkuActivity target = this.activity;
        // A second call throws, because activity is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeat call hits the check
        // above. The base class runs its own step last.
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
        super.a();
    }
}
