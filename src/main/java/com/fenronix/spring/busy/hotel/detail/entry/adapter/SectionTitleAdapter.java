package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.FooterTitleEntry;

/**
 * Bold 15dp section heading drawn in the shared instruction-text layout.
 */
public class SectionTitleAdapter extends a<FooterTitleEntry, BaseViewHolder> {
    public SectionTitleAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_instruction_text;
    }

    @Override
    public int e() {
        return 9999;
    }

    @Override
    public void a(BaseViewHolder helper, FooterTitleEntry item, int position) {
        TextView tvContent = helper.O(R.id.tv_hotel_detail_instruction_text);
        // Despite the name, this value pads left and top. Right padding is 0 and bottom is 10dp.
        float paddingTB = DensityUtils.dp2px(16);
        tvContent.setPadding((int) paddingTB, (int) paddingTB, 0, (int) DensityUtils.dp2px(10));
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvContent.setText(item.getTitle());
    }
}
