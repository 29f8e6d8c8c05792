/*
 * Binds the bottom action row from a ButtonItem: a tip text and two buttons whose taps go to the
 * OrderDetailView listener, and are skipped if it is null. When the item is visible, canUrge calls
 * remindOrder and operation calls applyRefund with the order number and type. Otherwise canUrge is
 * hidden and operation calls remindOrder instead. viewType 2015 equals ButtonItem.getItemType,
 * which is how the multi-type adapter routes that item here.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.ButtonItem;

public class ButtonProvider extends BaseItemProvider<ButtonItem, BaseViewHolder> {

    private OrderDetailView listener;

    public ButtonProvider(MultipleItemRvAdapter adapter, OrderDetailView view) {
        super(adapter);
        listener = view;
    }

    @Override
    public void convert(BaseViewHolder helper, ButtonItem item, int position) {
        helper.setText(R.id.detail_tips, item.getText());

        final TextView canUrge = helper.getView(R.id.can_rush_confirm);
        final TextView operation = helper.getView(R.id.orderlist_item_delete);

        // Both branches set operation's listener and text, so a recycled row never keeps the other
        // branch's action on that button; canUrge's listener stays as set before, but the button
        // is gone.
        if (item.isVisible()) {
            canUrge.setOnClickListener(v -> {
                if (listener != null) {
                    listener.remindOrder(item.getOrderNo(), "后台已经收到您的催单，请耐心等候");
                }
            });

            operation.setOnClickListener(v -> {
                if (listener != null) {
                    listener.applyRefund(item.getOrderNo(), item.getType());
                }
            });
            canUrge.setText("催确认");
            operation.setText("取消订单");
            canUrge.setVisibility(View.VISIBLE);
        } else {
            operation.setOnClickListener(v -> {
                if (listener != null) {
                    listener.remindOrder(item.getOrderNo(), "后台已经收到您的催单，请耐心等候");
                }
            });

            operation.setText("催确认");
            canUrge.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return 2015;
    }

    @Override
    public int layout() {
        return R.layout.orderlist_item_bottom;
    }
}
