/*
 * Renders the toggle row that expands or collapses a group in the host list, and performs that
 * toggle when the row is tapped. The row's label and right-hand arrow come from the item's current
 * state. The tap asks the host adapter to change that state.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

public class ExpandToggleAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<ExpandableItem, BaseViewHolder> {
    public ExpandToggleAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    /**
     * Runs on every bind. The text size, colour, padding, label and icon are all reset here, so a
     * recycled row never keeps the look of a previous item.
     */
    @Override
    public void convert(BaseViewHolder holder, ExpandableItem expandableItem, int position) {
        TextView view = holder.getView(R.id.text_view);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#E06A69"));
        view.setCompoundDrawablePadding((int) DensityUtils.dp2px(5));
        Drawable drawable;
        // Only an item that is both expanded and expandable shows the expanded label and
        // detail_expand icon. A collapsed item, or an expanded one flagged not expandable, gets
        // the collapsed label and detail_stow.
        if (expandableItem.isExpanded() && expandableItem.getExpandable()) {
            view.setText(expandableItem.getExpandedText());
            drawable = mContext.getResources().getDrawable(R.mipmap.detail_expand);
        } else {
            view.setText(expandableItem.getCollapsedText());
            drawable = mContext.getResources().getDrawable(R.mipmap.detail_stow);
        }
        // setCompoundDrawables draws nothing unless bounds are set first. The icon is therefore
        // sized to its minimum width and height before it is attached to the right edge.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not taken from convert's argument,
            // because earlier expands or collapses may have moved this row since it was bound.
            int pos = holder.getAdapterPosition();
            // An expanded item always takes the collapse call whatever isExpandable says. Only a
            // collapsed item branches on it.
            if (!expandableItem.isExpanded()) {
                if (expandableItem.getExpandable()) {
                    getHostAdapter().expand(pos, true, true);
                } else {
                    // A non-expandable item still calls expand(pos). The row is then refreshed so
                    // convert runs again and picks up the new state.
                    getHostAdapter().expand(pos);
                    getHostAdapter().refreshNotifyItemChanged(pos);
                }
            } else {
                getHostAdapter().collapse(pos, true, true);
            }
        });

        // This layout carries a receive_time view that the toggle row never shows.
        holder.setVisible(R.id.receive_time, false);
    }

    @Override
    public int layout() {
        return R.layout.item_expandable_item;
    }

    /**
     * The host adapter sends items of type 99 to this provider, so this value must equal the item
     * type of the entries meant for it.
     */
    @Override
    public int viewType() {
        return 99;
    }
}
