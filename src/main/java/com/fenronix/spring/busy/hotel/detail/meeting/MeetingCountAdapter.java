package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.a.a.d_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.meeting.MeetingSearchState;

/**
 * Binds the date and day-count row. MeetingCountEntry carries no data, so the text comes from the
 * app-wide MeetingSearchState.
 */
public class MeetingCountAdapter extends com.chad.library.a.a.h.a<MeetingCountEntry, BaseViewHolder> {
    private MeetingCountCallback<String> callback;

    public MeetingCountAdapter(d_2 parent, MeetingCountCallback<String> callback){
        super(parent);
        this.callback = callback;
    }
    @Override
    public int c() {
        return R.layout.item_meeting_count;
    }

    @Override
    public int e() {
        // 35 is also what MeetingCountEntry.getItemType returns.
        return 35;
    }

    @Override
    public void a(BaseViewHolder helper, MeetingCountEntry data, int position) {
        // Both listeners are reattached on each bind. A null callback makes both buttons no-ops.
        helper.O(R.id.btn_minus).setOnClickListener(v -> {
            if (callback != null){
                callback.onMinus();
            }
        });
        helper.O(R.id.btn_plus).setOnClickListener(v -> {
            if (callback != null){
                callback.onPlus();
            }
        });

        // Read at bind time, so the row shows new values only when it is rebound.
        MeetingSearchState meetingManager = AppDataManager.getInstance().getMeetingManager();
        helper.Z(R.id.txt_date,meetingManager.getDisplayDate());
        helper.Z(R.id.txt_day_count,meetingManager.getDaysLabel());
    }
}
