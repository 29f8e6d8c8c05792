/*
 * Waits for a LoginCallback to finish, then adds the chosen spec of the stored product to the
 * cart.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.spring.busy.life.sku.SkuSpecsBean;
import com.fenronix.spring.util.LoginCallback;

public final class SkuBuyCallback implements LoginCallback {
    public final ActivitySkuDetailActivity activity;
    public final GoodsActSkuDetailBean goodsBean;
    public final SkuSpecsBean skuBean;

    /**
     * The constructor takes skuBean before goodsBean, while addToCart receives them in that same
     * order: spec first, then product.
     */
    public SkuBuyCallback(ActivitySkuDetailActivity activity, SkuSpecsBean skuBean, GoodsActSkuDetailBean goodsBean) {
        this.activity = activity;
        this.skuBean = skuBean;
        this.goodsBean = goodsBean;
    }

    @Override
    public final void onFinished() {
        activity.addToCart(skuBean, goodsBean);
    }
}
