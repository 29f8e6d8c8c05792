/*
 * Links a login callback to one list item. onResult passes the login result to LoginHelper, and
 * onFinished asks the owning fragment to handle a click on that item.
 */
package com.fenronix.spring.busy.spring.free;

import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class SpringFreeItemListener implements LoginManager.LoginCallback {

    private final SpringFreeFragment fragment;
    private final ListItem item;

    public SpringFreeItemListener(SpringFreeFragment fragment, ListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(boolean result) {
        // Passes this callback to LoginHelper along with the result, so the helper can tell which
        // pending action the result belongs to.
        LoginHelper.notifyLoginResult(this, result);
    }

    @Override
    public final void onFinished() {
        fragment.onHotelClick(item);
    }
}
