/*
 * Forwards an item click to MeetingSkuActivity.showTransferImage with the TransferConfig captured
 * at construction and the click argument cast to Integer.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickListener;

public final /* synthetic */ class MeetingSkuSelectListener implements ItemClickListener {
    public final MeetingSkuActivity activity;
    public final TransferConfig transferView;

    public MeetingSkuSelectListener(MeetingSkuActivity activity, TransferConfig transferView) {
        this.activity = activity;
        this.transferView = transferView;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // A non-Integer argument throws ClassCastException here.
        this.activity.showTransferImage(this.transferView, (Integer) obj);
    }
}
