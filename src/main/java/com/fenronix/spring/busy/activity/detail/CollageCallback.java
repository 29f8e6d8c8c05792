/*
 * Login callback that opens the collage dialog for the CollageBean captured at construction once
 * login handling finishes; onResult only passes the success flag on to LoginHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.spring.api.bean.v3.CollageBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class CollageCallback implements LoginManager.LoginCallback {
    public final ActivitySkuActivity mActivity;
    public final CollageBean mCollageBean;

    public CollageCallback(ActivitySkuActivity activitySkuActivity, CollageBean collageBean) {
        mActivity = activitySkuActivity;
        mCollageBean = collageBean;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // The success flag from onResult is not kept, so the dialog opens whenever onFinished is
        // called.
        mActivity.openCollageDialog(mCollageBean);
    }
}
