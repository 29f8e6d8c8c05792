/*
 * Login callback that triggers the reminder action for the detail bean captured at construction
 * once login handling ends; onResult passes the success flag to LoginHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class RemindCallback implements LoginManager.LoginCallback {
    public final ActivitySkuActivity mActivity;
    public final ActivitySkuDetailBean mDetailBean;

    public RemindCallback(ActivitySkuActivity activitySkuActivity, ActivitySkuDetailBean activitySkuDetailBean) {
        mActivity = activitySkuActivity;
        mDetailBean = activitySkuDetailBean;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // The success flag is never stored here, so onRemindClick runs whenever onFinished is
        // called.
        mActivity.onRemindClick(mDetailBean);
    }
}
