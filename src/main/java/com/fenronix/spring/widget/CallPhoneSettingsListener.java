/*
 * Confirm callback of the call-permission settings dialog: the clicked item is the dialog itself,
 * which goes with the activity and the permanently denied list to
 * CallPhonePermission.openAppSettings so it can be dismissed after the app details screen returns.
 */
package com.fenronix.spring.widget;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.widget.ItemClickListener;

import java.util.List;

public final class CallPhoneSettingsListener implements ItemClickListener {
    public final CallPhonePermission callPhonePermission;
    public final FragmentActivity activity;
    public final List list;

    public CallPhoneSettingsListener(CallPhonePermission callPhonePermission, FragmentActivity fragmentActivity, List list) {
        this.callPhonePermission = callPhonePermission;
        this.activity = fragmentActivity;
        this.list = list;
    }

    @Override
    public final void onItemClick(Object obj) {
        this.callPhonePermission.openAppSettings(this.activity, this.list, (Dialog) obj);
    }
}
