/*
 * Login callback bound to a SpecsDialog instead of the activity. Once login handling finishes, it
 * selects the stored spec in that dialog; onResult only passes this callback and the outcome to
 * LoginHelper.
 */
package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SpecsSelectAction
implements LoginManager.LoginCallback
{
    public final SkuDetailActivity.SpecsDialog specsDialog;
    public final SkuSpecsBean specs;

    public SpecsSelectAction(SkuDetailActivity.SpecsDialog dialog, SkuSpecsBean specs)
    {
        this.specsDialog = dialog;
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
        this.specsDialog.selectSpecs(this.specs);
    }
}
