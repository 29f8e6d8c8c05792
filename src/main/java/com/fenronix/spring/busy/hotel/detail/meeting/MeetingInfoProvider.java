/*
 * Renders one name/value row of a meeting's basic info in a multi-type RecyclerView adapter:
 * convert copies the MeetingBasicInfo name and value into the row inflated from layout(), and
 * viewType() reports the fixed type 32.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MeetingDetail;

public class MeetingInfoProvider extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingDetail.MeetingBasicInfo, BaseViewHolder> {


    public MeetingInfoProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingDetail.MeetingBasicInfo data, int position) {
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.value, data.getValue());
    }

    @Override
    public int viewType() {
        return 32;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_meeting_basic_info;
    }
}
