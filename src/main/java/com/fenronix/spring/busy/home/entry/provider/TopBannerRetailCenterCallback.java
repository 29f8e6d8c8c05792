/*
 * Login callback for the top banner: it forwards each login result to LoginHelper with itself as
 * the source, and once login handling finishes it opens the retail center on the owning provider.
 */
package com.fenronix.spring.busy.home.entry.provider;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class TopBannerRetailCenterCallback implements LoginManager.LoginCallback {
    public final HomeBannerTopProvider owner;

    public TopBannerRetailCenterCallback(HomeBannerTopProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        // Runs after login handling ends, taking the user on to the retail center.
        owner.openRetailCenter();
    }
}
