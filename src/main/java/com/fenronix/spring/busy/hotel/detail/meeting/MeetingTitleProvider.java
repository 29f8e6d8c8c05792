package com.fenronix.spring.busy.hotel.detail.meeting;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.fenronix.library.utils.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelMeetingBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Binds a meeting's title contents as a three-column grid nested inside one row of the outer list.
 */
public class MeetingTitleProvider extends com.chad.library.a.a.h.a<HotelSummaryEntry, c_2> {


    public MeetingTitleProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(c_2 helper, HotelSummaryEntry data, int position) {
        RecyclerView rv = helper.O(R.id.recycler_view);
        // 16dp side margins; padding is half of that, so 8dp above and below the grid.
        int margin = (int) DensityUtils.dp2px(c, 16);
        RecyclerView.o lp = (RecyclerView.o) rv.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        int pd = margin / 2;
        rv.setPadding(0, pd, 0, pd);
        // the inner adapter is cached on the view so recycled rows only swap data
        Object d = rv.getTag(R.id.recycler_view);
        TitleContentAdapter adapter = null;
        if (d != null && d instanceof TitleContentAdapter) {
            adapter = (TitleContentAdapter) d;
        }
        if (adapter == null) {
            // Layout manager, nested-scroll flag and background are set only when the adapter is
            // first created, since recycled rows keep them.
            GridLayoutManager manager = new GridLayoutManager(c, 3);
            rv.setLayoutManager(manager);
            // Nested scrolling is off so the grid does not scroll on its own inside the outer
            // list.
            rv.setNestedScrollingEnabled(false);
            adapter = new TitleContentAdapter(data.getTitleContents());
            rv.setAdapter(adapter);
            rv.setTag(R.id.recycler_view, adapter);
            rv.setBackgroundResource(R.drawable.bg_white_radius_8dp);
        } else {
            adapter.c1(data.getTitleContents(), false);
        }
    }

    @Override
    public int e() {
        // Same value that MeetingInfoProvider.e() returns.
        return 32;
    }

    @Override
    public int c() {
        return R.layout.widget_hotel_detail_meeting_title1;
    }

    public static class TitleContentAdapter extends BaseRecyclerAdapter<HotelMeetingBean.TitleContent> {

        public TitleContentAdapter(List<HotelMeetingBean.TitleContent> data) {
            super(R.layout.item_hotel_meeting_content, data);
        }

        @Override
        protected void a0(c_2 helper, HotelMeetingBean.TitleContent item) {
            helper.Z(R.id.name, item.getName());
            helper.Z(R.id.value, item.getSum());
        }

    }
}
