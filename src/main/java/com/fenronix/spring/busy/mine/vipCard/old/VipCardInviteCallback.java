/*
 * Login callback behind the invite row. onFinished opens the invite prize screen through the
 * activity, and onResult forwards the login outcome to LoginHelper.notifyLoginResult.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class VipCardInviteCallback implements LoginManager.LoginCallback {
    public final VipCardActivity activity;

    public VipCardInviteCallback(VipCardActivity vipCardActivity) {
        this.activity = vipCardActivity;
    }

    @Override
    public final void onFinished() {
        this.activity.openInvitePrize();
    }

    @Override
    public void onResult(boolean loggedIn) {
        LoginHelper.notifyLoginResult(this, loggedIn);
    }
}
