/*
 * Login callback for buying a card. When requireLogin finishes, onFinished calls buyCard with the
 * stored level id, which asks the presenter for an order, and onResult hands the login outcome to
 * LoginHelper.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class VipCardBuyCallback implements LoginManager.LoginCallback {
    public final VipCardActivity activity;
    public final String levelId;

    public VipCardBuyCallback(VipCardActivity activity, String levelId) {
        this.activity = activity;
        this.levelId = levelId;
    }

    @Override
    public final void onFinished() {
        this.activity.buyCard(this.levelId);
    }

    @Override
    public void onResult(boolean loggedIn) {
        LoginHelper.notifyLoginResult(this, loggedIn);
    }
}
