/*
 * Styles the shared instruction-text layout as a bold 15dp section heading in dark gray and sets
 * the footer entry's title. Every provider using this layout id sets its own padding, color,
 * typeface and size in code, so this bind sets all four.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.FooterTitleEntry;

public class SectionTitleAdapter extends BaseItemProvider<FooterTitleEntry, BaseViewHolder> {
    public SectionTitleAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_instruction_text;
    }

    @Override
    public int viewType() {
        return 9999;
    }

    @Override
    public void convert(BaseViewHolder helper, FooterTitleEntry item, int position) {
        TextView tvContent = helper.getView(R.id.tv_hotel_detail_instruction_text);
        // This value pads left and top. Right padding is 0 and bottom is 10dp.
        float padding = DensityUtils.dp2px(16);
        tvContent.setPadding((int) padding, (int) padding, 0, (int) DensityUtils.dp2px(10));
        tvContent.setTextColor(Color.parseColor("#333333"));
        // Bold type at 15dp sets the heading apart from the regular 14dp body text that
        // ContentAdapter draws in the same layout.
        tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The title is the only data read from the FooterTitleEntry.
        tvContent.setText(item.getTitle());
    }
}
