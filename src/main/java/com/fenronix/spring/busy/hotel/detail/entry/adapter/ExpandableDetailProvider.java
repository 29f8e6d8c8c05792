/*
 * Draws the header row of an ExpandableGroupItem, showing the title and an up arrow or the
 * subtitle and a down arrow, with the arrow placed below the text. Tapping the label expands or
 * collapses the group through the host adapter. The choice of adapter call depends on both the
 * expanded and sticky flags.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.ExpandableGroupItem;

public class ExpandableDetailProvider extends BaseItemProvider<ExpandableGroupItem,BaseViewHolder> {
    public ExpandableDetailProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.expandable_detail_toggle;
    }

    @Override
    public void convert(BaseViewHolder holder, ExpandableGroupItem item,int position) {
        Drawable drawable = null;
        TextView label = holder.getView(R.id.text);
        // Title and up arrow appear only when the item is expanded and sticky; every other
        // combination shows the subtitle and the down arrow.
        if (item.isExpanded() && item.isSticky()) {
            label.setText(item.getTitle());
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_up);

        } else {
            label.setText(item.getSubtitle());
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_down);
        }
        // Bounds must be set before setCompoundDrawables, which draws using them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The drawable goes in the bottom slot, so the arrow sits beneath the text.
        label.setCompoundDrawables(null, null, null, drawable);
        if (item.isExpanded() && item.isSticky()) {
            label.setText(item.getTitle());
        } else {
            label.setText(item.getSubtitle());
        }
        // Only the label is clickable, not the whole row; getAdapterPosition is read at click
        // time, so it reflects rows inserted or removed since bind.
        label.setOnClickListener(v -> {
            // toggle the item at its current adapter position
            int pos = holder.getAdapterPosition();
            if (!item.isExpanded()) {
                // A collapsed sticky item uses the animated, notifying expand; a collapsed
                // non-sticky item uses plain expand and then a refresh of its own row.
                if (item.isSticky()) {
                    getHostAdapter().expand(pos, true, true);
                } else {
                    getHostAdapter().expand(pos);
                    getHostAdapter().refreshNotifyItemChanged(pos);
                }
            } else {
                // Any expanded item collapses, sticky or not.
                getHostAdapter().collapse(pos, true, true);
            }
        });
    }

    @Override
    public int viewType() {
        return 25;
    }
}
