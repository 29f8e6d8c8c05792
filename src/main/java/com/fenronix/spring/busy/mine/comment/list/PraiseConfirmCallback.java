/*
 * Login callback for a like tap: onResult passes the login outcome to
 * LoginHelper.notifyLoginResult, and onFinished calls the activity's praiseComment with the stored
 * comment.
 */
package com.fenronix.spring.busy.mine.comment.list;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Praises the comment once the login check has passed.
 */
public final class PraiseConfirmCallback implements LoginManager.LoginCallback {
    public final CommentListActivity activity;
    public final CommentItemBean bean;

    public PraiseConfirmCallback(CommentListActivity activity, CommentItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean successful) {
        // Hands itself and the login outcome to LoginHelper.
        LoginHelper.notifyLoginResult(this, successful);
    }

    @Override
    public final void onFinished() {
        // Sends the praise request for the comment captured when the like was tapped.
        activity.praiseComment(bean);
    }
}
