/*
 * Fills a shared multi-line text layout with an entry's content, styled as body text in a hotel
 * detail list. Several providers in this package use the same layout id and each sets its own
 * padding, color and size in code, so all styling happens here on every bind.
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
import com.fenronix.spring.api.bean.ContentEntry;

public class ContentAdapter extends BaseItemProvider<ContentEntry, BaseViewHolder> {
    public ContentAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_instruction_text;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentEntry item, int position) {
        TextView tvContent = helper.getView(R.id.tv_hotel_detail_instruction_text);
        // Padding is 16dp left and right, none on top and 9dp at the bottom. dp2px converts to
        // pixels for the screen density, and each value is then truncated to int.
        float padding = DensityUtils.dp2px(16);
        tvContent.setPadding((int) padding, 0, (int) padding, (int) DensityUtils.dp2px(9));
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Turning off single-line mode lets long content wrap. The line spacing adds 1 px and
        // multiplies each line's height by 1.2.
        tvContent.setSingleLine(false);
        tvContent.setLineSpacing(1, 1.2f);
        tvContent.setText(item.getContent());
    }
}
