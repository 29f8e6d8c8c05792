/*
 * Shows a list of coupon code strings, each with a check image, and keeps the chosen codes, which
 * getSelectedText returns joined by commas. Tapping a row adds or removes its code and then
 * redraws the whole list. Every row reads its check state from the shared selection list.
 */
package com.fenronix.spring.busy.order.refund.old;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;

import java.util.ArrayList;
import java.util.List;

public class CouponPickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds codes by value, in the order they were picked. A code is only added when it is absent,
     * so the list never holds duplicates.
     */
    private ArrayList<String> selectedCodes = new ArrayList<>();

    public CouponPickAdapter(List<String> datas) {
        super(R.layout.item_coupon_select, datas);
        //默认选中第一个券码
        if (datas != null && datas.size() > 0) {
            selectedCodes.add(datas.get(0));
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        holder.setText(R.id.item_coupon_select_tvcode, item);
        if (selectedCodes.contains(item)) {
            holder.setImageResource(R.id.item_coupon_select_cb, R.mipmap.ic_use_checked);
        } else {
            holder.setImageResource(R.id.item_coupon_select_cb, R.mipmap.ic_use_uncheck);
        }
        holder.itemView.setOnClickListener(v -> {
            if (selectedCodes.contains(item)) {
                selectedCodes.remove(item);
            } else {
                selectedCodes.add(item);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * If "A" was picked first and then "C", this returns "A,C". It returns an empty string when
     * nothing is picked.
     */
    public String getSelectedText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedCodes.size(); i++) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(selectedCodes.get(i));
        }
        return buffer.toString();
    }
}
