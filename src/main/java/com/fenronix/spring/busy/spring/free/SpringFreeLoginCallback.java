package com.fenronix.spring.busy.spring.free;

import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback of the free spring list: once login finishes, the picked hotel opens as a click.
 */
public final class SpringFreeLoginCallback implements LoginManager.LoginCallback {
    private final SpringFreeFragment fragment;
    private final ListItem item;

    public SpringFreeLoginCallback(SpringFreeFragment fragment, ListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public void onFinished() {
        fragment.onHotelClick(item);
    }
}
