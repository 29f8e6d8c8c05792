/*
 * Login callback that holds a JS bridge: it passes the login result and this callback to
 * LoginHelper, and onFinished calls goSignUp on the bridge.
 */
package com.fenronix.spring.busy.common;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class H5ConfirmListener implements LoginManager.LoginCallback {
    public final ActivityH5Activity.JsBridge bridge;
    public H5ConfirmListener(ActivityH5Activity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        bridge.goSignUp();
    }
}
