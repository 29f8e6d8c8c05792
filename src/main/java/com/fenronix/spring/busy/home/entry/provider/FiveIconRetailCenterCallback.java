/*
 * Login callback for the five-icon banner: it forwards each login result to LoginHelper with
 * itself as the source, and once login handling finishes it opens the retail center on the owning
 * provider.
 */
package com.fenronix.spring.busy.home.entry.provider;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class FiveIconRetailCenterCallback implements LoginManager.LoginCallback {
    public final HomeBannerFiveIconProvider holder;

    public FiveIconRetailCenterCallback(HomeBannerFiveIconProvider holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        holder.openRetailCenter();
    }
}
