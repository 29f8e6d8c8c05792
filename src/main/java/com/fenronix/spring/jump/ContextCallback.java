/*
 * Login callback that keeps a context: onResult passes itself and the success flag to
 * LoginHelper.notifyLoginResult, and onFinished uses the stored context to open
 * InvitePrizeActivity through BaseActivity.startNewTask.
 */
package com.fenronix.spring.jump;

import android.content.Context;

import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class ContextCallback implements LoginManager.LoginCallback {
    public final Context context;

    public ContextCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean success) { LoginHelper.notifyLoginResult(this, success); }

    @Override
    public final void onFinished() {
        BaseActivity.startNewTask(context, InvitePrizeActivity.class);
    }
}
