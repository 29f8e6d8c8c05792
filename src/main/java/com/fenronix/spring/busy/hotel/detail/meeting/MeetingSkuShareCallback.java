/*
 * LoginCallback that, once onFinished is called, shares a product through
 * MeetingSkuActivity.shareProduct. It passes the MeetingDetail and HotelProjectEntry captured when
 * it was built.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.MeetingDetail;
import com.fenronix.spring.util.LoginCallback;

public final /* synthetic */ class MeetingSkuShareCallback implements LoginCallback {
    public final MeetingSkuActivity activity;
    public final MeetingDetail meetingDetail;
    /**
     * All three fields are final, so the share always uses the same activity, detail and project
     * objects given at construction.
     */
    public final HotelProjectEntry projectEntry;

    public MeetingSkuShareCallback(MeetingSkuActivity activity, MeetingDetail meetingDetail, HotelProjectEntry projectEntry) {
        this.activity = activity;
        this.meetingDetail = meetingDetail;
        this.projectEntry = projectEntry;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // Nothing is shared from this class until onFinished is called.
        this.activity.shareProduct(this.meetingDetail, this.projectEntry);
    }
}
