/*
 * Generic confirm callback, used by the camera request: it opens the app details screen for the
 * first permanently denied permission. On return, DismissDialogListener dismisses the clicked
 * dialog and calls onGranted only when the result is true. An empty list makes get(0) throw.
 */
package com.fenronix.spring.widget;

import android.app.Dialog;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.ItemClickListener;

import java.util.List;

public final class PermissionSettingsListener implements ItemClickListener {
    public final PermissionRequester requester;
    public final RxPermissions rxPermissions;
    public final List list;

    public PermissionSettingsListener(PermissionRequester permissionRequester, RxPermissions rxPermissions, List list) {
        this.requester = permissionRequester;
        this.rxPermissions = rxPermissions;
        this.list = list;
    }

    @Override
    public final void onItemClick(Object obj) {
        rxPermissions.toAppDetail((String) list.get(0), new DismissDialogListener(requester, (Dialog) obj));
    }
}
