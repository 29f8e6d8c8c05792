/*
 * Reacts to share events for the H5 activity: starting a share sets the static
 * WXEntryActivity.isShare flag, and each outcome (success, error or cancel) dismisses the current
 * loading dialog.
 */
package com.fenronix.spring.busy.common;

import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.wxapi.WXEntryActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class H5ShareListener implements UMShareListener {
    final ActivityH5Activity activity;

    H5ShareListener(ActivityH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        WXEntryActivity.isShare = true;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LoadingDialog.dismissCurrent();
        // Errors are also logged under the activity's log tag, so the failure is recorded after
        // the dialog is gone.
        LogUtils.error(activity.logTag, throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LoadingDialog.dismissCurrent();
    }
}
