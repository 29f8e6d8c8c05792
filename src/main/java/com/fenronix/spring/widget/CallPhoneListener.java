/*
 * Receives the number chosen in the picker that CallPhonePermission.onGranted shows and dials it
 * through CallPhonePermission.callPhone; the item must be a String or the cast throws.
 */
package com.fenronix.spring.widget;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.widget.ItemClickListener;

public final class CallPhoneListener implements ItemClickListener {
    public final FragmentActivity activity;

    public CallPhoneListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onItemClick(Object obj) {
        CallPhonePermission.callPhone(this.activity, (String) obj);
    }
}
