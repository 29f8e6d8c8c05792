/*
 * Connects the permission flow to the order screen: once every requested permission is granted it
 * asks the activity to pick a contact. Denial, rationale and permission filtering are all passed
 * to the PermissionUtils defaults.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.PermissionUtils;

import java.util.List;

public final class ConfirmGoldPrizePermissionCallback implements PermissionListener {
    public final ConfirmGoldPrizeOrderActivity activity;

    public ConfirmGoldPrizePermissionCallback(ConfirmGoldPrizeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDenied(List<String> paramList) {
        return PermissionUtils.onDenied(this, paramList);
    }

    @Override
    final public void onAllGranted() {
        // No other method here calls pickContact.
        activity.pickContact();
    }

    @Override
    public void showRationale(List<String> paramList) {
        PermissionUtils.showRationale(this, paramList);
    }

    @Override
    public List<String> filterPermissions(List<String> paramList) {
        return PermissionUtils.filterPermissions(this, paramList);
    }
}
