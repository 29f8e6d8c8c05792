package com.fenronix.spring.busy.common;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback that opens the exhibitors page for the stored url after login.
 */
public final class H5ReportListener implements LoginManager.LoginCallback {
    public final ActivityH5Activity.JsBridge listener;
    public final String url;
    public H5ReportListener(ActivityH5Activity.JsBridge listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        listener.goExhibitors(url);
    }
}
