package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback. Once login handling finishes, it calls showBuyNowSpecsFromBean with the stored goods.
 * onResult only forwards to LoginHelper.
 */
public final class BuyNowAction
implements LoginManager.LoginCallback
{
    public final SkuDetailActivity activity;
    public final GoodsDetailBean goods;

    public BuyNowAction(SkuDetailActivity activity, GoodsDetailBean goods)
    {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onResult(boolean result)
    {
        LoginHelper.notifyLoginResult(this, result);
    }

    @Override
    public final void onFinished()
    {
        this.activity.showBuyNowSpecsFromBean(this.goods);
    }
}
