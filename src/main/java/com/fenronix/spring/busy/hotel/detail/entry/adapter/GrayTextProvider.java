package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.TextItem;

/**
 * Renders a TextItem as gray text. Padding, colour and size are applied on every bind and override
 * what gray_text_item declares.
 */
public class GrayTextProvider extends a<TextItem,c_2> {


    public GrayTextProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int e() {
        return 36;
    }

    @Override
    public int c() {
        return R.layout.gray_text_item;
    }

    @Override
    public void a(c_2 helper, TextItem item, int position) {
        TextView label = helper.O(R.id.textview);
        label.setPadding((int) DensityUtils.dp2px(16), (int) DensityUtils.dp2px(13), 0, 0);
        label.setTextColor(Color.parseColor("#666666"));
        // The size is in dip, not sp, so the text does not follow the user's font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        label.setText(item.getText());
    }
}
