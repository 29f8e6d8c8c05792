/*
 * Permission listener for the contacts request. When all requested permissions are granted it
 * opens the activity's contact picker; each other overridden callback defers to the
 * PermissionListener default.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import com.fenronix.library.permission.PermissionListener;

import java.util.List;

public final class ContactPermissionCallback implements PermissionListener {

    public final ConfirmSpringOrderActivity activity;

    public ContactPermissionCallback(ConfirmSpringOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDenied(List<String> perms) {
        return PermissionListener.super.onDenied(perms);
    }

    @Override
    public final void onAllGranted() {
        // Runs only once the whole set is granted; the picker result comes back to the activity
        // under request code 0.
        activity.startContactPicker();
    }

    @Override
    public void showRationale(List<String> perms) {
        PermissionListener.super.showRationale(perms);
    }

    @Override
    public List<String> filterPermissions(List<String> perms) {
        return PermissionListener.super.filterPermissions(perms);
    }


}
