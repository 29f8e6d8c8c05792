package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

/**
 * Binds an ExpandableItem to the time_line_toggle layout. The label text and the right-hand arrow
 * follow the item's expanded state.
 */
public class ExpandToggleProvider extends a<ExpandableItem,c_2> {
    public ExpandToggleProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.time_line_toggle;
    }

    @Override
    public void a(c_2 holder, ExpandableItem item, int position) {
        Drawable drawable = null;
        TextView label = holder.O(R.id.text);
        // The expanded text and up arrow need both flags. An item that is expanded but not
        // expandable still shows the collapsed text and down arrow.
        if (item.isExpanded() && item.isExpandable()) {
            label.setText(item.getExpandedText());
            drawable = c.getResources().getDrawable(R.drawable.arrow_up);
        } else {
            label.setText(item.getCollapsedText());
            drawable = c.getResources().getDrawable(R.drawable.arrow_down);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        label.setCompoundDrawables(null, null, drawable, null);
        // The bind-time position parameter is not used here because rows shift after binding. The
        // position is looked up again on every click.
        holder.a.setOnClickListener(v -> {
            // toggle the item at its current adapter position
            int pos = holder.N();
            // There are three paths. A collapsed expandable item and a collapsed non-expandable
            // item take different adapter calls, and an expanded item always takes Y.
            if (!item.isExpanded()) {
                if (item.isExpandable()) {
                    b().h0(pos, true, true);
                } else {
                    b().e0(pos);
                    b().i1(pos);
                }
            } else {
                b().Y(pos, true, true);
            }
        });
        holder.b0(R.id.spring_time_indicator, item.isVisible());
    }

    @Override
    public int e() {
        return 99;
    }
}
