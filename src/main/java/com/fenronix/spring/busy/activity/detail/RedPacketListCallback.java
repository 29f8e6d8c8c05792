/*
 * Login callback that opens the red packet list for the stored detail bean once login handling
 * finishes, while onResult just forwards the success flag to LoginHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class RedPacketListCallback implements LoginManager.LoginCallback {
    public final ActivitySkuActivity mActivity;
    public final ActivitySkuDetailBean mDetailBean;

    public RedPacketListCallback(ActivitySkuActivity activitySkuActivity, ActivitySkuDetailBean activitySkuDetailBean) {
        mActivity = activitySkuActivity;
        mDetailBean = activitySkuDetailBean;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // onFinished ignores the earlier result and always calls onRedPacketListClick with the
        // bean captured in the constructor.
        mActivity.onRedPacketListClick(mDetailBean);
    }
}
