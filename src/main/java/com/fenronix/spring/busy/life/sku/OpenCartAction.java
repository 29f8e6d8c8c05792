/*
 * Login callback that opens the cart on the activity it was built with once login handling
 * finishes; onResult only passes this callback and the login outcome to LoginHelper.
 */
package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class OpenCartAction
implements LoginManager.LoginCallback
{
    public final SkuDetailActivity activity;

    public OpenCartAction(SkuDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result)
    {
        LoginHelper.notifyLoginResult(this, result);
    }

    @Override
    public final void onFinished()
    {
        this.activity.openCart();
    }
}
