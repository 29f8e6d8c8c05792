/*
 * Lists coupon codes labelled with their one-based position. When the adapter is editable, the
 * user can toggle codes into a selection that starts empty. Each tap changes the shared selection
 * and redraws every row, which also decides again which rows accept clicks.
 */
package com.fenronix.spring.busy.order.refund.old;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ArrayList<String> selectedCodes = new ArrayList<>();

    /**
     * When false, rows only show the numbered code: the check image is hidden and no click
     * listener is set here.
     */
    private boolean editable;

    public CouponSelectAdapter(List<String> datas, boolean editable) {
        super(R.layout.item_coupon_select, datas);
        this.editable = editable;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        // The adapter position is zero-based, so position 2 with code X is shown as 券码3：X.
        holder.setText(R.id.item_coupon_select_tvcode, String.format("券码%s：%s", holder.getAdapterPosition() + 1, item));
        holder.setGone(R.id.item_coupon_select_cb, editable);
        if (editable) {
            if (selectedCodes.contains(item)) {
                holder.setImageResource(R.id.item_coupon_select_cb, R.mipmap.ic_use_checked);
            } else {
                holder.setImageResource(R.id.item_coupon_select_cb, R.mipmap.ic_use_uncheck);
            }
            // While exactly one code is selected, clicks on that code's rows are turned off.
            if (selectedCodes.size() == 1 && selectedCodes.contains(item)) {
                holder.itemView.setOnClickListener(null);
            } else {
                // Unselected rows get this listener, and so do selected rows while two or more
                // codes are picked. Once a code has been picked, the user can narrow the selection
                // down to one but cannot deselect the last remaining code.
                holder.itemView.setOnClickListener(v -> {
                    if (selectedCodes.contains(item)) {
                        selectedCodes.remove(item);
                    } else {
                        selectedCodes.add(item);
                    }
                    notifyDataSetChanged();
                });
            }
        }
    }
}
