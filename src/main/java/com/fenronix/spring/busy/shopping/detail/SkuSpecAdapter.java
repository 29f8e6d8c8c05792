/*
 * Renders SkuSpecItem rows as single-line, pill-shaped grey labels that read "value:text", with
 * the first character in a lighter colour. The adapter picks this provider through view type 9999,
 * which SkuSpecItem reports for itself.
 */
package com.fenronix.spring.busy.shopping.detail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class SkuSpecAdapter extends BaseItemProvider<SkuSpecItem, BaseViewHolder> {
    /**
     * Default colour for the label text.
     */
    private int textColor = Color.parseColor("#1d1d1d");
    /**
     * Colour applied by convert to the first character only.
     */
    private int highlightColor = Color.parseColor("#717171");
    public SkuSpecAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
        DensityUtils.dp2px(1.0F);

    }

    @Override
    public int viewType() {
        // Must stay equal to SkuSpecItem.getItemType(), or the adapter will not route those items
        // to this provider.
        return 9999;
    }

    @Override
    public int layout() {
        return R.layout.item_text_preset;
    }

    @Override
    public void convert(final BaseViewHolder h, final SkuSpecItem item, final int position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F5F5F5"));
        int corner = 100;
        // A 100-pixel radius is large next to a one-line label, which gives the background its
        // rounded, pill-like ends.
        drawable.setCornerRadius(corner);
        TextView textView = (TextView) h.getView(R.id.value);
        // The cast to RecyclerView.LayoutParams only works when the value view is the root view of
        // item_text_preset.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) textView.getLayoutParams();
        int paddingH = (int) DensityUtils.dp2px(18.0F);
        // An 18dp margin on both sides, and 15dp above, separates each label from its neighbours.
        params.leftMargin = params.rightMargin = paddingH;
        params.topMargin = (int) DensityUtils.dp2px(15.0F);
        textView.setSingleLine(true);
        int paddingH2 = (int) DensityUtils.dp2px(8.0F);
        int paddingV = (int) DensityUtils.dp2px(3.0F);
        textView.setPadding(paddingH2, paddingV, paddingH2, paddingV);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(textColor);
        textView.setBackground(drawable);
        // The value comes first. For example, value "Size" and text "L" give "Size:L", and the
        // span below colours only the "S" with highlightColor.
        String valueText = String.format("%s:%s", item.getValue(), item.getText());
        SpannableString spannableString = new SpannableString(valueText);
        spannableString.setSpan(new ForegroundColorSpan(highlightColor),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
