/*
 * Forwards an item click to MeetingSkuActivity.callMerchant with the click argument cast to
 * String.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final /* synthetic */ class MeetingSkuTextListener implements ItemClickListener {
    public final MeetingSkuActivity activity;

    public MeetingSkuTextListener(MeetingSkuActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // A non-String argument throws ClassCastException, while null passes through the cast.
        this.activity.callMerchant((String) obj);
    }
}
