package com.fenronix.spring.widget;

import android.app.Dialog;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.widget.ItemClickListener;

public final class ContactsDismissListener implements ItemClickListener {
    public final PermissionRequester requester;
    public final Dialog dialog;

    public ContactsDismissListener(PermissionRequester permissionRequester, Dialog dialog) {
        this.requester = permissionRequester;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(Object obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Closes the dialog if there is one, then calls onGranted only when obj is true.
        if (Boolean.TRUE.equals(obj)) {
            requester.onGranted();
        }
    }
}
