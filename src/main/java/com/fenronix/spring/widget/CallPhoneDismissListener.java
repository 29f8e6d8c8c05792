/*
 * Callback for the return from the app details screen in the call-permission flow: it hands the
 * Boolean result and the settings dialog to CallPhonePermission.onSettingsReturned, which
 * dismisses the dialog and reopens the number picker on true.
 */
package com.fenronix.spring.widget;

import android.app.Dialog;

import com.fenronix.library.widget.ItemClickListener;

public final class CallPhoneDismissListener implements ItemClickListener {
    public final CallPhonePermission callPhonePermission;
    public final Dialog dialog;

    public CallPhoneDismissListener(CallPhonePermission callPhonePermission, Dialog dialog) {
        this.callPhonePermission = callPhonePermission;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(Object obj) {
        this.callPhonePermission.onSettingsReturned(this.dialog, (Boolean) obj);
    }
}
