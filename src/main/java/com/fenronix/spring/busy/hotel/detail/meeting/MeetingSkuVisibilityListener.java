/*
 * Stateless singleton that forwards each click argument, cast to Boolean, to the static
 * MeetingSkuActivity.onVisibilityChanged.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final /* synthetic */ class MeetingSkuVisibilityListener implements ItemClickListener {
    public static final MeetingSkuVisibilityListener instance = new MeetingSkuVisibilityListener();

    /**
     * Private, so callers use the shared instance, which holds no state.
     */
    private MeetingSkuVisibilityListener() {
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        MeetingSkuActivity.onVisibilityChanged((Boolean) obj);
    }
}
