/*
 * Binds ProductDetailActivity's view fields: the constructor looks up each id in the source view
 * and assigns the view to the matching field, and unbind clears them all. Each lookup is required,
 * so a missing view or a wrong type throws at bind time, naming the quoted field in the message.
 * unbind may run only once; a second call throws IllegalStateException because target is cleared
 * first.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ProductDetailActivity target;

    /**
     * The base binding runs first, so its fields are set before these.
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
        target.productViewpager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'productViewpager'", BannerViewPager.class);
        target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // webViewRoot is bound as a plain View, so no type check applies.
        target.webViewRoot = Utils.findRequiredView(source, R.id.web_view_root, "field 'webViewRoot'");
        target.productCallCenter = Utils.findRequiredViewAsType(source, R.id.product_call_center, "field 'productCallCenter'", TextView.class);
        target.productOrder = Utils.findRequiredViewAsType(source, R.id.product_order, "field 'productOrder'", TextView.class);
        target.productHandleRoot = Utils.findRequiredViewAsType(source, R.id.product_handle_root, "field 'productHandleRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled before the base unbind so the activity keeps no reference to the
        // released views.
        target.titleShare = null;
        target.productViewpager = null;
        target.productNumber = null;
        target.productName = null;
        target.productPrice = null;
        target.webView = null;
        target.webViewRoot = null;
        target.productCallCenter = null;
        target.productOrder = null;
        target.productHandleRoot = null;

        super.unbind();
    }
}
