/*
 * Callback the presenter uses to hand a loaded user profile to the screen.
 */
package com.fenronix.spring.busy.mine;

import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BaseView;

public interface MineView extends BaseView {
    void showUserInfo(UserInfo userInfo);
}
