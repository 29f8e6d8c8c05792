/*
 * Binds a meeting-room info row. The title is always set. The area, capacity and content block is
 * filled only when an area is present. One inflated sub-row per meeting standard is appended to
 * layout_root, which is emptied before each bind.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelMeetingInfoExpandBean;

import java.util.List;

public class MeetingInfoAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingInfoEntry, BaseViewHolder> {


    public MeetingInfoAdapter(MultipleItemRvAdapter parent) {
        super(parent);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_meeting_info;
    }

    @Override
    public int viewType() {
        return 14;
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingInfoEntry data, int position) {
        helper.setText(R.id.title, data.getTitle());
        // The area value alone decides the whole top block. With a null or empty area, the
        // capacity and content texts are not set at all and the block is hidden, since setGone
        // with false hides the view.
        if (TextUtils.isEmpty(data.getArea())) {
            helper.setGone(R.id.topLayout, false);
        } else {
            helper.setGone(R.id.topLayout, true);
            helper.setText(R.id.tv_area, data.getArea());
            helper.setText(R.id.tv_capacity, data.getCapacity());
            helper.setText(R.id.tv_content_1, data.getContent1());
            helper.setText(R.id.tv_content_2, data.getContent2());
        }

        LinearLayout layoutRoot = helper.getView(R.id.layout_root);
        // A recycled holder still carries the standard rows from its earlier bind, so clearing
        // comes first. A holder reused for a two-standard entry after a three-standard one then
        // shows two rows, not five.
        layoutRoot.removeAllViews();
        List<HotelMeetingInfoExpandBean.MeetingStandardBean> standards = data.getStandards();
        // Null or empty standards leave layout_root empty.
        if (standards != null && standards.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (HotelMeetingInfoExpandBean.MeetingStandardBean standard : standards) {
                // Inflating with a null parent drops the layout params of the row layout's root,
                // so the row gets LinearLayout's default params when it is added.
                View itemView = inflater.inflate(R.layout.item_hotel_detail_meeting_info_standards, null);
                TextView tvTitle = itemView.findViewById(R.id.title);
                tvTitle.setText(standard.getTitle());

                TextView tvName = itemView.findViewById(R.id.tv_name);
                tvName.setText(standard.getName());

                TextView tvContent = itemView.findViewById(R.id.tv_content_2);
                tvContent.setText(standard.getContent());

                layoutRoot.addView(itemView);

            }
        }
    }
}
