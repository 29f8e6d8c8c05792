/*
 * Confirm callback of the contacts settings dialog: it opens the app details screen for the first
 * permanently denied permission and passes a ContactsDismissListener. On return, that listener
 * dismisses the clicked dialog and calls onGranted only when the result is true. The list must be
 * non-empty or get(0) throws.
 */
package com.fenronix.spring.widget;

import android.app.Dialog;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.ItemClickListener;

import java.util.List;

public final class ContactsSettingsListener implements ItemClickListener {
    public final PermissionRequester requester;
    public final RxPermissions rxPermissions;
    public final List list;

    public ContactsSettingsListener(PermissionRequester permissionRequester, RxPermissions rxPermissions, List list) {
        this.requester = permissionRequester;
        this.rxPermissions = rxPermissions;
        this.list = list;
    }

    @Override
    public final void onItemClick(Object obj) {
        rxPermissions.toAppDetail((String) list.get(0), new ContactsDismissListener(requester, (Dialog) obj));
    }
}
