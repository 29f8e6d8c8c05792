/*
 * Renders a meeting summary row as a card holding a nested three-column grid of name/sum cells.
 * convert sizes and pads the inner RecyclerView, then reuses the TitleContentAdapter stored in the
 * view's tag. On first bind it instead builds the grid manager, adapter, tag and card background
 * once. The inner adapter only maps each TitleContent to its name and sum text.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelMeetingBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class MeetingTitleProvider extends com.chad.library.adapter.base.provider.BaseItemProvider<HotelSummaryEntry, BaseViewHolder> {


    public MeetingTitleProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, HotelSummaryEntry data, int position) {
        RecyclerView rv = helper.getView(R.id.recycler_view);
        // The side margins and vertical padding both derive from one dp2px(16) value; pd uses
        // integer division, so a 33 px margin yields 16 px of padding top and bottom.
        int margin = (int) DensityUtils.dp2px(mContext, 16);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rv.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        int pd = margin / 2;
        rv.setPadding(0, pd, 0, pd);
        // the inner adapter is cached on the view so recycled rows only swap data
        Object tag = rv.getTag(R.id.recycler_view);
        TitleContentAdapter adapter = null;
        if (tag != null && tag instanceof TitleContentAdapter) {
            adapter = (TitleContentAdapter) tag;
        }
        // First bind only: the layout manager, disabled nested scrolling and background are set
        // here and not repeated, because later binds take the else branch.
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            rv.setLayoutManager(manager);
            rv.setNestedScrollingEnabled(false);
            adapter = new TitleContentAdapter(data.getTitleContents());
            rv.setAdapter(adapter);
            rv.setTag(R.id.recycler_view, adapter);
            rv.setBackgroundResource(R.drawable.bg_white_radius_8dp);
        } else {
            // A recycled row only swaps the list and keeps its existing grid and adapter.
            adapter.setNewData(data.getTitleContents(), false);
        }
    }

    @Override
    public int viewType() {
        // Same value that MeetingInfoProvider.viewType() returns.
        return 32;
    }

    @Override
    public int layout() {
        return R.layout.widget_hotel_detail_meeting_title1;
    }

    public static class TitleContentAdapter extends BaseRecyclerAdapter<HotelMeetingBean.TitleContent> {

        public TitleContentAdapter(List<HotelMeetingBean.TitleContent> data) {
            super(R.layout.item_hotel_meeting_content, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelMeetingBean.TitleContent item) {
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.value, item.getSum());
        }

    }
}
