/*
 * Renders a blank spacer row whose height and background color come from the EmptySpaceEntry, to
 * separate sections in a multi-type list.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.EmptySpaceEntry;

public class EmptySpaceAdapter extends BaseItemProvider<EmptySpaceEntry, BaseViewHolder> {

    public EmptySpaceAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_empty_space;
    }

    @Override
    public int viewType() {
        return 1003;
    }

    @Override
    public void convert(BaseViewHolder helper, EmptySpaceEntry item, int position) {
        View empty_space = helper.getView(R.id.empty_space);
        ViewGroup.LayoutParams layoutParams = empty_space.getLayoutParams();
        // Falls back to new full-width params when the view has none, so the height assignment
        // below always has an object to write to.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // getLineHeight is used directly as a pixel height. setBackgroundColor treats getBgRes as
        // an ARGB color value.
        layoutParams.height = item.getLineHeight();
        empty_space.setLayoutParams(layoutParams);
        empty_space.setBackgroundColor(item.getBgRes());
    }
}
