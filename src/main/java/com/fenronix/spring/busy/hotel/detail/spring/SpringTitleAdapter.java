/*
 * Renders a section title row: bold 20dp text in the bg_color_c colour, with the spring_title_bg
 * drawable at its start edge. All styling is reapplied on every bind.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class SpringTitleAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<SpringTitleItem, BaseViewHolder> {

    /**
     * The colour is resolved once, from the application's resources with no theme, when the
     * provider is built.
     */
    private int textColor = BApplication.getInstance().getResources().getColor(R.color.bg_color_c, null);

    public SpringTitleAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.detail_spring_title;
    }

    @Override
    public int viewType() {
        return 9998;
    }

    @Override
    public void convert(BaseViewHolder holder, SpringTitleItem item, int position) {
        TextView textView = holder.getView(R.id.spring_title_text);
        // 13dp padding on the start and top only. Right and bottom stay at 0.
        textView.setPadding((int) DensityUtils.dp2px(13), (int) DensityUtils.dp2px(13),
                0, 0);
        textView.setCompoundDrawablePadding((int) DensityUtils.dp2px(8));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.spring_title_bg, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The relative variant puts the drawable at the start edge, which is the left side in
        // left-to-right layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setText(item.getTitle());
    }

}
