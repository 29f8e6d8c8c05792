package com.fenronix.spring.widget;

import android.app.Dialog;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.widget.ItemClickListener;

public final class DismissDialogListener implements ItemClickListener {
    public final PermissionRequester requester;
    public final Dialog dialog;

    public DismissDialogListener(PermissionRequester permissionRequester, Dialog dialog) {
        this.requester = permissionRequester;
        this.dialog = dialog;
    }

    /**
     * Runs when app details returns. It closes the dialog if there is one, then calls onGranted
     * only when obj is true.
     */
    @Override
    public final void onItemClick(Object obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (Boolean.TRUE.equals(obj)) {
            requester.onGranted();
        }
    }
}
