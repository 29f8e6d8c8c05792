/*
 * Renders the time slots under one SKU as a single-choice list. Valid slots show their price and a
 * tick that follows the temporary choice; tapping one toggles it, clears the rest and notifies the
 * SelectionChangeListener. Invalid slots get grey text, their tips and a plain dot drawable built
 * once in the constructor.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.OrderCountEditView;

import java.util.List;

public class SpringTimeAdapter extends BaseQuickAdapter<SpringTimeBean, BaseViewHolder> {
    /**
     * Circle shared by invalid slots: 1dp #999999 stroke, #DEDEDE fill, 15dp square, with a corner
     * radius large enough to make it round.
     */
    GradientDrawable dotDrawable;
    private SelectionChangeListener listener;

    public SpringTimeAdapter(List<SpringTimeBean> data,SelectionChangeListener listener) {
        super(R.layout.item_spring_time, data);
        this.listener = listener;
        dotDrawable = new GradientDrawable();
        dotDrawable.setStroke((int) DensityUtils.dp2px(1f), Color.parseColor("#999999"));
        dotDrawable.setColor(Color.parseColor("#DEDEDE"));
        dotDrawable.setCornerRadius(200f);
        int size = (int) DensityUtils.dp2px(15f);
        dotDrawable.setSize(size, size);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpringTimeBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getFake_time());
        TextView tvExchange = helper.getView(R.id.tv_exchange);
        OrderCountEditView countEditView=helper.getView(R.id.oce_sheet_size);
        // The per-slot count editor is always hidden in this list.
        countEditView.setVisibility(View.GONE);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        if (item.valid()) {
            tvTime.setTextColor(Color.parseColor("#333333"));
            if (item.getShowPrice() != null) {
                tvExchange.setText(item.getShowPrice());
                tvExchange.setVisibility(View.VISIBLE);
            } else {
                tvExchange.setVisibility(View.GONE);
            }
            if (item.isTempChoice()) {
                ivSelect.setImageResource(R.mipmap.icon_check_round_blue);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_check_round);
            }
            ivSelect.setOnClickListener(v -> {
                // The position is read when the click happens rather than when the row is bound.
                int position = helper.getAdapterPosition();
                boolean newSelection = !item.isTempChoice();
                setSingleChoice(position, newSelection);
                listener.onSelectionChanged();
            });
        } else {
            tvTime.setTextColor(Color.parseColor("#DEDEDE"));
            tvExchange.setText(item.getTips());
            tvExchange.setVisibility(View.VISIBLE);
            ivSelect.setImageDrawable(dotDrawable);
        }

    }

    /**
     * Makes the choice exclusive: only the slot at position can be true. With three slots, (1,
     * true) leaves only index 1 chosen, and (1, false) clears all three, which is how tapping a
     * chosen slot deselects it.
     */
    private void setSingleChoice(int position, boolean selected) {
        List<SpringTimeBean> data = getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SpringTimeBean sub = data.get(i);
                if (selected && position == i) {
                    sub.setTempChoice(true);
                } else {
                    sub.setTempChoice(false);
                }
            }
        }
    }
}
