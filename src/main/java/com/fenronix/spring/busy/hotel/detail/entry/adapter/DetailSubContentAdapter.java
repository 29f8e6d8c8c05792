/*
 * Styles the shared instruction-text layout as an indented sub-item and sets the entry's content.
 * It uses 80dp left padding, 16dp right, no vertical padding, and 14dp dark gray text that wraps.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DetailSubContentEntry;

public class DetailSubContentAdapter extends BaseItemProvider<DetailSubContentEntry, BaseViewHolder> {
    public DetailSubContentAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_instruction_text;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, DetailSubContentEntry item, int position) {
        TextView tvContent = helper.getView(R.id.tv_hotel_detail_instruction_text);
        float paddingLeft = DensityUtils.dp2px(80);
        // The 80dp left inset, against 16dp in ContentAdapter, shifts these lines well to the
        // right of plain body text. Values are truncated to whole pixels.
        tvContent.setPadding((int) paddingLeft, 0, (int) DensityUtils.dp2px(16), 0);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvContent.setSingleLine(false);
        tvContent.setText(item.getContent());
    }
}
