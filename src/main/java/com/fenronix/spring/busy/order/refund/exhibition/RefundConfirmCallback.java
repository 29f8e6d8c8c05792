/*
 * Sends the answer from the RefundTipDialog back to RefundSubmitSubscriber.onConfirmResult; this
 * listener is typed on Boolean, so no cast is needed.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.fenronix.library.widget.ItemClickListener;

public final class RefundConfirmCallback implements ItemClickListener<Boolean> {
    public final ApplyRefundExhibitionActivity.RefundSubmitSubscriber subscriber;

    public RefundConfirmCallback(ApplyRefundExhibitionActivity.RefundSubmitSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onItemClick(Boolean value) {
        subscriber.onConfirmResult(value);
    }
}
