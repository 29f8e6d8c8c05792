/*
 * Binds the day-count row. The minus and plus buttons forward taps to the callback's onMinus and
 * onPlus. The date and day labels are read from the app-wide MeetingSearchState each time the row
 * is bound. MeetingCountEntry carries no data, so the row shows that shared state only as of its
 * last bind. View type 35 pairs this provider with MeetingCountEntry.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.meeting.MeetingSearchState;

public class MeetingCountAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingCountEntry, BaseViewHolder> {
    private MeetingCountCallback<String> callback;

    public MeetingCountAdapter(MultipleItemRvAdapter parent, MeetingCountCallback<String> callback){
        super(parent);
        this.callback = callback;
    }
    @Override
    public int layout() {
        return R.layout.item_meeting_count;
    }

    @Override
    public int viewType() {
        return 35;
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingCountEntry data, int position) {
        helper.getView(R.id.btn_minus).setOnClickListener(v -> {
            if (callback != null){
                callback.onMinus();
            }
        });
        helper.getView(R.id.btn_plus).setOnClickListener(v -> {
            if (callback != null){
                callback.onPlus();
            }
        });

        // Read at bind time, so a change to the search state appears only after this row is bound
        // again.
        MeetingSearchState meetingManager = AppDataManager.getInstance().getMeetingManager();
        helper.setText(R.id.txt_date,meetingManager.getDisplayDate());
        helper.setText(R.id.txt_day_count,meetingManager.getDaysLabel());
    }
}
