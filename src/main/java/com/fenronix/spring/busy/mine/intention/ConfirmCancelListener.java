/*
 * Links the cancel-confirmation dialog to IntentionOrderActivity. It keeps one list item's hotel
 * and order ids and passes them, with the dialog's answer, to cancelOrder.
 */
package com.fenronix.spring.busy.mine.intention;

import com.fenronix.library.widget.ItemClickListener;

final class ConfirmCancelListener implements ItemClickListener {

    private final IntentionOrderActivity activity;
    private final String hotelId;
    private final String orderId;

    ConfirmCancelListener(IntentionOrderActivity activity, String hotelId, String orderId) {
        this.activity = activity;
        this.hotelId = hotelId;
        this.orderId = orderId;
    }

    @Override
    public final void onItemClick(Object result) {
        // The dialog result must be a Boolean; any other type makes this cast throw.
        activity.cancelOrder(hotelId, orderId, (Boolean) result);
    }
}
