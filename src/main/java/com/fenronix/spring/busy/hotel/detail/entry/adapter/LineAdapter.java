/*
 * Draws a divider row whose insets and color come from a LineEntry.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.LineEntry;

public class LineAdapter extends BaseItemProvider<LineEntry, BaseViewHolder> {

    public LineAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_line;
    }

    @Override
    public int viewType() {
        return 1004;
    }

    @Override
    public void convert(BaseViewHolder helper, LineEntry item, int position) {
        View line = helper.getView(R.id.line);
        // The four insets are pixel values set as padding on the line view. The color is a color
        // int set as the background of line_content.
        line.setPadding(item.getLineLeft(), item.getLineTop(), item.getLineRight(), item.getLineBottom());
        helper.setBackgroundColor(R.id.line_content, item.getLineColor());
    }
}
