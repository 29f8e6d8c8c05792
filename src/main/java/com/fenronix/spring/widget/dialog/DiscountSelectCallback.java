package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.widget.MultipleStatusView;

/**
 * Hands the discount row picked in DiscountDialog2's list to its builder, with the list's status
 * view.
 */
public final class DiscountSelectCallback implements ItemClickListener<DiscountInfoBean> {
    public final DiscountDialog2.Builder builder;
    public final MultipleStatusView statusView;

    public DiscountSelectCallback(DiscountDialog2.Builder builder, MultipleStatusView statusView) {
        this.builder = builder;
        this.statusView = statusView;
    }

    @Override
    public void onItemClick(DiscountInfoBean item) {
        builder.onItemSelected(statusView, item);
    }
}
