/*
 * Styles the shared instruction-text layout as a medium bold heading of 19dp in dark gray and sets
 * the entry's title, with 16dp left and top padding and 6dp at the bottom.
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
import com.fenronix.spring.api.bean.TitleEntry;

public class TitleMediumAdapter extends BaseItemProvider<TitleEntry, BaseViewHolder> {
    public TitleMediumAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_instruction_text;
    }

    @Override
    public int viewType() {
        return 1001;
    }

    @Override
    public void convert(BaseViewHolder helper, TitleEntry item, int position) {
        TextView tvContent = helper.getView(R.id.tv_hotel_detail_instruction_text);
        float paddingLeft = DensityUtils.dp2px(16);
        // The 16dp value serves as both the left and top padding. At density 3 that is 48 px each,
        // with 18 px at the bottom and none on the right.
        tvContent.setPadding((int) paddingLeft, (int) paddingLeft, 0, (int) DensityUtils.dp2px(6));
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        tvContent.setText(item.getTitle());
    }
}
