/*
 * Draws a NoticeItem's text as large, bold, black text with fixed padding, restyling the single
 * TextView of simple_item_tv on every bind.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.NoticeItem;

public class StatusItemProvider extends BaseItemProvider<NoticeItem, BaseViewHolder> {

    /**
     * Pixels per dp, read once when the provider is built and reused to turn the dp paddings below
     * into pixels.
     */
    float density = DensityUtils.dp2px(1.0f);

    public StatusItemProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeItem data, int position) {
        TextView tv = helper.getView(R.id.tv_title);
        tv.setText(data.getText());
        tv.setTextColor(Color.BLACK);
        tv.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27f);
        // With a density of 3, left padding is 36 px, top and bottom 30 px, and right 0.
        tv.setPadding((int)(12 * density),(int)(10 * density),0,(int)(10 * density));
    }

    @Override
    public int layout() {
        return R.layout.simple_item_tv;
    }

    @Override
    public int viewType() {
        return 201;
    }
}
