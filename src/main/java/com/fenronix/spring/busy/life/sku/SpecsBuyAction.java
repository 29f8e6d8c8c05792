/*
 * Login callback that asks the activity to buy the spec it was built with once login handling
 * finishes; onResult only passes this callback and the outcome to LoginHelper.
 */
package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SpecsBuyAction
implements LoginManager.LoginCallback
{
    public final SkuDetailActivity activity;
    public final SkuSpecsBean specs;

    public SpecsBuyAction(SkuDetailActivity activity, SkuSpecsBean specs)
    {
        this.activity = activity;
        this.specs = specs;
    }

    @Override
    public void onResult(boolean result)
    {
        LoginHelper.notifyLoginResult(this, result);
    }

    @Override
    public final void onFinished()
    {
        this.activity.buyNow(this.specs);
    }
}
