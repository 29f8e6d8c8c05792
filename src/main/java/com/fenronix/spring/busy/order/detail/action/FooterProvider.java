/*
 * Renders the refund-rule footer for FooterItem entries (viewType 210) and makes the row
 * clickable, forwarding each tap to showRefundRule on the OrderDetailView listener when one was
 * given.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.FooterItem;

public class FooterProvider extends BaseItemProvider<FooterItem, BaseViewHolder> {

    private OrderDetailView listener;

    public FooterProvider(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, FooterItem emptyItem, int i) {
        // The listener sits on itemView, so a tap anywhere on the row counts; the item itself is
        // never read.
        helper.itemView.setOnClickListener(v -> {
            if (null != listener) listener.showRefundRule();
        });
    }

    @Override
    public int viewType() {
        return 210;
    }

    @Override
    public int layout() {
        return R.layout.refund_rule;

    }
}
