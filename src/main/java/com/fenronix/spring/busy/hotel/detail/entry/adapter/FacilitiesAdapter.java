/*
 * Shows one facility cell with a loaded icon and a name. It then sets the cell's horizontal
 * padding from the item's inner index, so the cells in one row get different side padding. The
 * indent is read once from the dp_12 dimension in the constructor and reused on every bind.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;

public class FacilitiesAdapter extends BaseItemProvider<FacilitiesEntry, BaseViewHolder> {

    /**
     * Pixel size of the dp_12 dimension, truncated to int.
     */
    private int indent;

    public FacilitiesAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
        indent = (int) BApplication.getInstance().getResources().getDimension(R.dimen
                .dp_12);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_facilties;
    }

    @Override
    public int viewType() {
        return 21;
    }

    @Override
    public void convert(BaseViewHolder helper, FacilitiesEntry item, int position) {
        ImageView imgIcon = helper.getView(R.id.img_hotel_detail_facilitie_icon);
        ImageLoader.load(mContext, imgIcon, item.getIcon());
        helper.setText(R.id.tv_hotel_detail_facilitie_name, item.getName());
        // Padding is set again on every bind because a recycled cell may have held an item with a
        // different inner index.
        setItemPadding(helper.itemView, item.getInnerIndex());
    }

    // Horizontal padding depends on the item's position inside its row
    public void setItemPadding(View view, int innerIndex) {
        // Top and bottom padding are kept. For an indent of 36 px, index 1 gets 18 px on both
        // sides and index 2 gets 0 left and 36 right. Any other index, including 0 or out-of-range
        // values, gets 36 left and 0 right.
        if (innerIndex == 1) {
            view.setPadding(indent / 2, view.getPaddingTop(), indent / 2, view
                    .getPaddingBottom());
        } else if (innerIndex == 2) {
            view.setPadding(0, view.getPaddingTop(), indent, view.getPaddingBottom());
        } else {
            view.setPadding(indent, view.getPaddingTop(), 0, view.getPaddingBottom());
        }
    }
}
