/*
 * Variant of the product detail screen for guide entries. It reuses the parent's whole load and
 * bind flow but swaps the detail request, hides the price after the parent fills it, and shares
 * with the type tag guide instead of product.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.api.bean.ProductDetailBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PlayGuideActivity extends ProductDetailActivity {

    /**
     * Always passes code=false, so the parent's initView hides the call and order bar for guides.
     */
    public static void start(Context context, String hotelId, String productId) {
        Intent intent = new Intent();
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("product_id", productId);
        intent.putExtra("code", false);
        BaseActivity.startActivityClearTask(context, intent, PlayGuideActivity.class);
    }

    /**
     * hotelId is ignored; the guide detail is fetched by productId alone.
     */
    @Override
    public Observable<BaseData<ProductDetailBean>> fetchDetail(String hotelId, String productId) {
        return RequestUtils.getHotelApi().getGuideDetail(productId);
    }

    /**
     * super must run first: the parent shows the price view when a sale price exists, and this
     * hide then overrides it.
     */
    @Override
    public void bindProduct(ProductDetailBean productBean) {
        super.bindProduct(productBean);
        productPrice.setVisibility(View.GONE);
    }

    @Override
    protected void shareProduct(ProductDetailBean bean) {
        // The cover is the first image, or null when the list is null or empty.
        ArrayList<String> images = bean.getUrl();
        String cover = images != null && images.size() > 0 ? images.get(0) : null;

        ShareController shareController = new ShareController(this);
        shareController.shareWithPermission(new ShareBean(bean.getName(), cover, "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", bean.getHotelId(), bean.getId(), "guide", 16));
    }
}
