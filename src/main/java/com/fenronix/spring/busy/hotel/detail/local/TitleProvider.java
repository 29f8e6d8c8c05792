/*
 * Renders a group's TitleEntry as a bold black 18dp heading, using the title view of the
 * fragment_bottom_sheet_report layout.
 */
package com.fenronix.spring.busy.hotel.detail.local;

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

public class TitleProvider extends BaseItemProvider<TitleEntry, BaseViewHolder> {
    public TitleProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.fragment_bottom_sheet_report;
    }

    @Override
    public int viewType() {
        // Headings reach this provider through view type 1001.
        return 1001;
    }

    @Override
    public void convert(BaseViewHolder helper, TitleEntry item, int position) {
        TextView textView = helper.getView(R.id.title);
        // Padding of 16dp left, 20dp top and 9dp bottom, with none on the right. The styling is
        // applied in code on every bind, not taken from the layout.
        textView.setPadding((int) DensityUtils.dp2px(16), (int) DensityUtils.dp2px(20), 0, (int) DensityUtils.dp2px(9));
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setText(item.getTitle());
    }
}
