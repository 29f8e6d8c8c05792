/*
 * Styles the shared instruction-text layout as the largest heading here: bold 22dp dark gray text
 * with 16dp left, 20dp top and 18dp bottom padding, then sets the entry's title.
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

public class TitleLargeAdapter extends BaseItemProvider<TitleEntry, BaseViewHolder> {
    public TitleLargeAdapter(MultipleItemRvAdapter adapter) {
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
        // Right padding is 0. dp2px results are truncated to whole pixels; for example, 20dp at
        // density 2.75 gives 55 px.
        tvContent.setPadding((int) paddingLeft, (int) DensityUtils.dp2px(20), 0, (int) DensityUtils.dp2px(18));
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        tvContent.setText(item.getTitle());
    }
}
