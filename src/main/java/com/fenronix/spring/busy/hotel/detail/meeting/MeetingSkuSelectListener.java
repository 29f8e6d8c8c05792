package com.fenronix.spring.busy.hotel.detail.meeting;

import com.hitomi.tilibrary.transfer.h_2;
import com.fenronix.library.widget.ItemClickListener;

public final /* synthetic */ class MeetingSkuSelectListener implements ItemClickListener {
    public final MeetingSkuActivity activity;
    public final h_2 transferView;

    public MeetingSkuSelectListener(MeetingSkuActivity activity, h_2 transferView) {
        this.activity = activity;
        this.transferView = transferView;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onResult(Object obj) {
        // Forwards the Integer passed in to showTransferImage, together with the transfer view
        // captured at construction.
        this.activity.showTransferImage(this.transferView, (Integer) obj);
    }
}
