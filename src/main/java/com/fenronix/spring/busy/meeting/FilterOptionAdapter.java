/*
 * Renders filter options as text rows and marks the row whose label matches the selected label. A
 * tap records that label and passes the option to the inherited callback, if one is set, unless
 * clicks have been turned off.
 */
package com.fenronix.spring.busy.meeting;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class FilterOptionAdapter extends BaseRecyclerAdapter<FilterOption> {
    private boolean clickable = true;
    private String selectedLabel;

    public FilterOptionAdapter(ArrayList<FilterOption> beans) {
        super(R.layout.item_filter_option, beans);
    }

    /**
     * Selection is matched by label, not by value, so two options that share a label would both
     * show as selected.
     */
    private boolean isSelected(FilterOption option) {
        return TextUtils.equals(option.getLabel(), this.selectedLabel);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterOption item) {
        final TextView itemView = holder.getView(R.id.content_text_view);
        itemView.setText(item.getLabel());
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
        if (isSelected(item)) {
            itemView.setTextColor(-65536);
        } else {
            itemView.setTextColor(Color.parseColor("#333333"));
        }
        itemView.setOnClickListener(v -> {
            // When clicks are off, a tap changes neither the selection nor the callback.
            if (clickable) {
                setSelectedLabel(item.getLabel());
                if (callback != null) {
                    callback.onItemClick(item);
                }
            }
        });
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Redraws every row, because the row that was selected before must also lose its highlight.
     */
    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
        notifyDataSetChanged();
    }
}
