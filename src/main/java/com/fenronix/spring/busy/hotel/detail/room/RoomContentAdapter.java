/*
 * Binds a Content2Entry as a grey, multi-line body text row in the room detail list. It reuses the
 * shared simple-text layout and restyles that layout on every bind.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.Content2Entry;

public class RoomContentAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<Content2Entry, BaseViewHolder> {
    public RoomContentAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Content2Entry entity, int position) {
        // The style is set on each bind rather than in the layout, so every row bound here gets
        // the same padding, colour and size whatever the layout defines.
        TextView textView = baseViewHolder.getView(R.id.title);
        textView.setLineSpacing(1.0f, 1.2f);
        textView.setPadding((int) DensityUtils.dp2px(44.0f), (int) DensityUtils.dp2px(5.0f), (int) DensityUtils.dp2px(16.0f), 0);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        textView.setText(entity.getContent());
        // Turning single-line off lets long rule text, and the two-line check-in and check-out
        // text, wrap.
        textView.setSingleLine(false);
    }

    @Override
    public int layout() {
        return R.layout.item_simple_text;
    }

    @Override
    public int viewType() {
        // Rows are routed to this provider only when their item type equals 6.
        return 6;
    }
}
