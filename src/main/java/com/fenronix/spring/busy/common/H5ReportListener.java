/*
 * Login callback that pairs a JS bridge with an id kept from construction; onResult passes the
 * result and this callback to LoginHelper, and onFinished passes the id to the bridge.
 */
package com.fenronix.spring.busy.common;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback that opens the exhibitors page for the stored id after login.
 */
public final class H5ReportListener implements LoginManager.LoginCallback {
    public final ActivityH5Activity.JsBridge bridge;
    public final String id;
    public H5ReportListener(ActivityH5Activity.JsBridge bridge, String id) {
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        bridge.goExhibitors(id);
    }
}
