/*
 * Carries the activity and the tapped preview item through the login flow. Login results go to
 * LoginHelper, and onFinished hands the item back to the activity so the reminder toggle runs
 * after login.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class PreviewLoginCallback implements LoginManager.LoginCallback
{
    public final PreviewSwipeRefreshListActivity activity;
    public final PreviewLifeItemBean             bean;

    public PreviewLoginCallback(PreviewSwipeRefreshListActivity activity, PreviewLifeItemBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean loginSuccess)
    {
        LoginHelper.notifyLoginResult(this, loginSuccess);
    }

    @Override
    public final void onFinished()
    {
        activity.remindAfterLogin(bean);
    }
}
