/*
 * Draws the toggle row for an ExpandableItem and lets a tap on the row expand or collapse it
 * through the host adapter. The label text and the trailing arrow reflect the item's expanded
 * state. The position is read from the holder at click time, not at bind time. An indicator view's
 * visibility follows the item's visible flag.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

public class ExpandToggleProvider extends BaseItemProvider<ExpandableItem,BaseViewHolder> {
    public ExpandToggleProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.time_line_toggle;
    }

    @Override
    public void convert(BaseViewHolder holder, ExpandableItem item, int position) {
        Drawable drawable = null;
        TextView label = holder.getView(R.id.text);
        // The expanded text and up arrow appear only when the item is both expanded and
        // expandable; an expanded but non-expandable item shows the collapsed text and the down
        // arrow.
        if (item.isExpanded() && item.getExpandable()) {
            label.setText(item.getExpandedText());
            drawable = mContext.getResources().getDrawable(R.drawable.arrow_up);
        } else {
            label.setText(item.getCollapsedText());
            drawable = mContext.getResources().getDrawable(R.drawable.arrow_down);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        label.setCompoundDrawables(null, null, drawable, null);
        holder.itemView.setOnClickListener(v -> {
            // toggle the item at its current adapter position
            int pos = holder.getAdapterPosition();
            // There are three paths. A collapsed expandable item and a collapsed non-expandable
            // item take different adapter calls, and an expanded item always takes collapse.
            if (!item.isExpanded()) {
                // Both flags are passed true, which asks the adapter to animate and to notify.
                if (item.getExpandable()) {
                    getHostAdapter().expand(pos, true, true);
                } else {
                    getHostAdapter().expand(pos);
                    // Rebinds the toggle row so its text and arrow match the new state.
                    getHostAdapter().refreshNotifyItemChanged(pos);
                }
            } else {
                // Collapse runs for any expanded item, expandable or not.
                getHostAdapter().collapse(pos, true, true);
            }
        });
        // Unlike setGone, this library's setVisible hides with INVISIBLE, so the indicator keeps
        // its space.
        holder.setVisible(R.id.spring_time_indicator, item.getVisible());
    }

    @Override
    public int viewType() {
        return 99;
    }
}
