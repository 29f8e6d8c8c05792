package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.EmptySpaceEntry;

public class EmptySpaceAdapter extends a<EmptySpaceEntry, BaseViewHolder> {

    public EmptySpaceAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_empty_space;
    }

    @Override
    public int e() {
        return 1003;
    }

    @Override
    public void a(BaseViewHolder helper, EmptySpaceEntry item, int position) {
        View empty_space = helper.O(R.id.empty_space);
        ViewGroup.LayoutParams layoutParams = empty_space.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Height comes from the item and is used as pixels.
        layoutParams.height = item.getLineHeight();
        empty_space.setLayoutParams(layoutParams);
        // setBackgroundColor takes a colour int, so getBgRes must return a colour value, not a
        // resource id.
        empty_space.setBackgroundColor(item.getBgRes());
    }
}
