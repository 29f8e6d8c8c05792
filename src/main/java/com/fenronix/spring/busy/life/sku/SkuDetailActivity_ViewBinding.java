/*
 * Binds the activity's view fields to views found under a root view, and clears them again. The
 * constructor first lets the base binding do its own work and records the activity as target. It
 * then fills each field by looking up a fixed view id in source and checking the expected class.
 * unbind undoes this: it nulls the target and every field it set, then hands off to the base
 * unbind. The target field is the shared state. It stays non-null from construction until unbind,
 * and a second unbind throws, so construction and unbind must pair one to one.
 */
package com.fenronix.spring.busy.life.sku;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.FlowLayout;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public class SkuDetailActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Activity whose fields this binding filled. It is set in the constructor and nulled by
     * unbind, which uses it to tell whether the bindings are still live.
     */
    private SkuDetailActivity target;

    /**
     * Each required lookup through Butterknife's Utils throws if source has no view at the id or
     * the view is not of the named class. A layout that lacks one of these views therefore fails
     * here, at bind time, rather than later as a null field.
     */
    public SkuDetailActivity_ViewBinding(SkuDetailActivity target, View source)
    {
        // The base binding runs first, so the fields it manages are set before this class fills
        // the activity's own.
        super(target, source);
        // Kept so that unbind can reach the same activity later.
        this.target = target;
        // Each line pairs one activity field with one view id and the class that field expects.
        // The quoted text is used only in the error message when the lookup fails.
        target.titleShare = Utils.findRequiredViewAsType(source, 2131364414, "field 'titleShare'", ImageView.class);
        target.productViewpager = Utils.findRequiredViewAsType(source, 2131363912, "field 'productViewpager'", BannerViewPager.class);
        target.productNumber = Utils.findRequiredViewAsType(source, 2131363898, "field 'productNumber'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, 2131363897, "field 'productName'", TextView.class);
        target.productDescFlowLayout = Utils.findRequiredViewAsType(source, 2131363887, "field 'productDescFlowLayout'", FlowLayout.class);
        target.hdAddress = Utils.findRequiredViewAsType(source, 2131362513, "field 'hdAddress'", QMUIFontFitTextView.class);
        target.hdDistance = Utils.findRequiredViewAsType(source, 2131362517, "field 'hdDistance'", TextView.class);
        target.hdAddressRoot = Utils.findRequiredViewAsType(source, 2131362514, "field 'hdAddressRoot'", LinearLayout.class);
        target.hdMaps = Utils.findRequiredViewAsType(source, 2131362531, "field 'hdMaps'", TextView.class);
        target.hdMapRoot = Utils.findRequiredViewAsType(source, 2131362530, "field 'hdMapRoot'", RelativeLayout.class);
        target.productCouponTitle = Utils.findRequiredViewAsType(source, 2131363886, "field 'productCouponTitle'", TextView.class);
        target.productCouponSize = Utils.findRequiredViewAsType(source, 2131363885, "field 'productCouponSize'", TextView.class);
        target.couponFlowLayout = Utils.findRequiredViewAsType(source, 2131363891, "field 'couponFlowLayout'", FlowLayout.class);
        // couponRootView, and likewise productUseLimitRootView and cartRootView, use the untyped
        // lookup, so whatever View sits at that id is accepted without a class check.
        target.couponRootView = Utils.findRequiredView(source, 2131363884, "field 'couponRootView'");
        target.productRlv = Utils.findRequiredViewAsType(source, 2131363903, "field 'productRlv'", RecyclerView.class);
        target.productSuitRoot = Utils.findRequiredViewAsType(source, 2131363908, "field 'productSuitRoot'", LinearLayout.class);
        target.productMoreStore = Utils.findRequiredViewAsType(source, 2131363896, "field 'productMoreStore'", TextView.class);
        target.productAdapterStoreName = Utils.findRequiredViewAsType(source, 2131363873, "field 'productAdapterStoreName'", TextView.class);
        target.productAdapterStoreAddress = Utils.findRequiredViewAsType(source, 2131363871, "field 'productAdapterStoreAddress'", TextView.class);
        target.productAdapterStoreCall = Utils.findRequiredViewAsType(source, 2131363872, "field 'productAdapterStoreCall'", ImageView.class);
        target.productAdapterStoreRoot = Utils.findRequiredViewAsType(source, 2131363874, "field 'productAdapterStoreRoot'", RelativeLayout.class);
        target.productBuyLimit = Utils.findRequiredViewAsType(source, 2131363878, "field 'productBuyLimit'", TextView.class);
        target.productUseLimitRootView = Utils.findRequiredView(source, 2131363911, "field 'productUseLimitRootView'");
        target.productUseLimit = Utils.findRequiredViewAsType(source, 2131363910, "field 'productUseLimit'", TextView.class);
        target.productLimitRoot = Utils.findRequiredViewAsType(source, 2131363895, "field 'productLimitRoot'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, 2131364327, "field 'tabLayout'", GreatSlidingTabLayout.class);
        // webView and webView2 come from two separate ids, so the layout must hold two distinct
        // WebViews.
        target.webView = Utils.findRequiredViewAsType(source, 2131363915, "field 'webView'", WebView.class);
        target.webView2 = Utils.findRequiredViewAsType(source, 2131363916, "field 'webView2'", WebView.class);
        target.productTipsRoot = Utils.findRequiredViewAsType(source, 2131363909, "field 'productTipsRoot'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, 2131364161, "field 'scrollView'", AScrollView.class);
        target.product2home = Utils.findRequiredViewAsType(source, 2131363867, "field 'product2home'", TextView.class);
        target.product2call = Utils.findRequiredViewAsType(source, 2131363866, "field 'product2call'", TextView.class);
        target.productAddCart = Utils.findRequiredViewAsType(source, 2131363875, "field 'productAddCart'", TextView.class);
        target.productBuy = Utils.findRequiredViewAsType(source, 2131363877, "field 'productBuy'", TextView.class);
        target.productBottomRoot = Utils.findRequiredViewAsType(source, 2131363876, "field 'productBottomRoot'", RelativeLayout.class);
        target.cartRootView = Utils.findRequiredView(source, 2131364259, "field 'cartRootView'");
        target.cartSizeView = Utils.findRequiredViewAsType(source, 2131364258, "field 'cartSizeView'", MsgView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, 2131364253, "field 'appBarLayout'", AppBarLayout.class);
    }

    /**
     * Clears every field the constructor set, in the same order, so the activity holds no view
     * references after unbinding.
     */
    @Override
    public void unbind()
    {
        // The target is read into a local and nulled before any field is cleared. A repeated call
        // then sees null and throws, instead of silently clearing twice.
        SkuDetailActivity skuDetailActivity = this.target;
        if (skuDetailActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        skuDetailActivity.titleShare = null;
        skuDetailActivity.productViewpager = null;
        skuDetailActivity.productNumber = null;
        skuDetailActivity.productName = null;
        skuDetailActivity.productDescFlowLayout = null;
        skuDetailActivity.hdAddress = null;
        skuDetailActivity.hdDistance = null;
        skuDetailActivity.hdAddressRoot = null;
        skuDetailActivity.hdMaps = null;
        skuDetailActivity.hdMapRoot = null;
        skuDetailActivity.productCouponTitle = null;
        skuDetailActivity.productCouponSize = null;
        skuDetailActivity.couponFlowLayout = null;
        skuDetailActivity.couponRootView = null;
        skuDetailActivity.productRlv = null;
        skuDetailActivity.productSuitRoot = null;
        skuDetailActivity.productMoreStore = null;
        skuDetailActivity.productAdapterStoreName = null;
        skuDetailActivity.productAdapterStoreAddress = null;
        skuDetailActivity.productAdapterStoreCall = null;
        skuDetailActivity.productAdapterStoreRoot = null;
        skuDetailActivity.productBuyLimit = null;
        skuDetailActivity.productUseLimitRootView = null;
        skuDetailActivity.productUseLimit = null;
        skuDetailActivity.productLimitRoot = null;
        skuDetailActivity.tabLayout = null;
        skuDetailActivity.webView = null;
        skuDetailActivity.webView2 = null;
        skuDetailActivity.productTipsRoot = null;
        skuDetailActivity.scrollView = null;
        skuDetailActivity.product2home = null;
        skuDetailActivity.product2call = null;
        skuDetailActivity.productAddCart = null;
        skuDetailActivity.productBuy = null;
        skuDetailActivity.productBottomRoot = null;
        skuDetailActivity.cartRootView = null;
        skuDetailActivity.cartSizeView = null;
        skuDetailActivity.appBarLayout = null;
        // Base unbind runs last, the reverse of the constructor, after this class's own fields are
        // cleared.
        super.unbind();
    }
}
