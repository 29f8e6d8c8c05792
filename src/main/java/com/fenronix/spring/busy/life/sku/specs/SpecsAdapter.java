/*
 * Recycler adapter that renders each spec as a styled chip and remembers one selected spec id.
 * Tapping a chip stores its id, redraws every row and forwards the bean to the callback. The
 * fragment uses setSelectedSpecId for the initial choice.
 */
package com.fenronix.spring.busy.life.sku.specs;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;

import java.util.List;

public class SpecsAdapter extends BaseRecyclerAdapter<SkuSpecsBean> {
    private String selectedSpecId;
    /**
     * Chip spacing in pixels, computed once from 16 dp.
     */
    private int margin;

    public SpecsAdapter(List<SkuSpecsBean> data) {
        super(R.layout.dais_item_sku_specs, data);
        margin = (int) DensityUtils.dp2px(16f);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SkuSpecsBean item) {
        // Padding, size, margins and typeface are reapplied on every bind, so recycled views
        // always get the same chip styling.
        TextView textView = helper.getView(R.id.item_sku_des);
        int padding = (int) DensityUtils.dp2px(24f);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Only left and bottom margins are set, spacing chips from their neighbours in the wrapped
        // grid.
        params.bottomMargin = params.leftMargin = margin;
        params.height = (int) DensityUtils.dp2px(34f);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);

        textView.setText(item.getName());
        // The selected chip is always enabled and orange, even if its spec is invalid; other chips
        // are enabled and dark only when valid, otherwise grey.
        if (TextUtils.equals(selectedSpecId, item.getId())) {
            textView.setSelected(true);
            textView.setEnabled(true);

            int primaryColor = Color.parseColor("#FF8B00");
            textView.setTextColor(primaryColor);
        } else {
            textView.setSelected(false);
            textView.setEnabled(item.valid());

            int textTipColor;
            if (item.valid()) {
                textTipColor = Color.parseColor("#333333");
            } else {
                textTipColor = Color.parseColor("#cccccc");
            }
            textView.setTextColor(textTipColor);
        }

        textView.setBackgroundResource(R.drawable.selector_sku_item_bg);
        textView.setOnClickListener(v -> {
            selectedSpecId = item.getId();
            // A full redraw is needed so the previously selected chip loses its highlight.
            notifyDataSetChanged();
            if (callback != null) {
                callback.onItemClick(item);
            }
        });
    }

    /**
     * Also redraws all rows, so a preselection set after the adapter is attached still shows.
     */
    public void setSelectedSpecId(String selectedSpecId) {
        this.selectedSpecId = selectedSpecId;
        notifyDataSetChanged();
    }
}
