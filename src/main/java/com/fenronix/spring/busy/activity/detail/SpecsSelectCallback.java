/*
 * Login callback that holds a selection flag, a spec and the detail bean, and passes all three to
 * ActivitySkuActivity.handlePromotionBuy once login handling finishes; onResult only passes the
 * success flag to LoginHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SpecsSelectCallback implements LoginManager.LoginCallback {
    public final ActivitySkuActivity mActivity;
    public final ActivitySkuDetailBean mDetailBean;
    public final boolean mIsSelected;
    public final SkuSpecsBean mSpec;

    /**
     * The constructor takes the flag before the spec and detail bean, which is the same order
     * handlePromotionBuy receives them in.
     */
    public SpecsSelectCallback(ActivitySkuActivity activitySkuActivity, boolean isSelected, SkuSpecsBean skuSpecsBean, ActivitySkuDetailBean activitySkuDetailBean) {
        mActivity = activitySkuActivity;
        mIsSelected = isSelected;
        mSpec = skuSpecsBean;
        mDetailBean = activitySkuDetailBean;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // The login result is not stored, so handlePromotionBuy runs with the captured values
        // whenever onFinished is called.
        mActivity.handlePromotionBuy(mIsSelected, mSpec, mDetailBean);
    }
}
