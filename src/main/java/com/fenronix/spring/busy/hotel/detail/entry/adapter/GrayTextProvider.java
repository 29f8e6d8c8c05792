/*
 * Binds a TextItem into a single text view, restyling it on every bind with fixed padding, color
 * and size.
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
import com.fenronix.spring.busy.hotel.detail.entry.TextItem;

public class GrayTextProvider extends BaseItemProvider<TextItem,BaseViewHolder> {


    public GrayTextProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int viewType() {
        return 36;
    }

    @Override
    public int layout() {
        return R.layout.gray_text_item;
    }

    @Override
    public void convert(BaseViewHolder helper, TextItem item, int position) {
        TextView label = helper.getView(R.id.textview);
        // The padding is 16dp left and 13dp top, with zero right and bottom; setting it on every
        // bind means a recycled view never keeps other values.
        label.setPadding((int) DensityUtils.dp2px(16), (int) DensityUtils.dp2px(13), 0, 0);
        label.setTextColor(Color.parseColor("#666666"));
        // The size is in dp rather than sp, so it does not follow the system font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        label.setText(item.getText());
    }
}
