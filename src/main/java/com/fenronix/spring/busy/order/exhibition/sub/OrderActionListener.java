/*
 * Row actions that OrderSubAdapter fires and OrderSubFragment implements; the int type is passed
 * through unchanged from the adapter.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

public interface OrderActionListener {

    void onApplyRefund(String itemId, int type);

    void onRefundProgress(String orderId);

    void onOrderDetail(String itemId, int type);

    void onInvoiceApply(String itemId);

    void onInvoiceDetail(String invoiceId);

    void onCancelOrder(String orderId);

    void onDeleteOrder(String orderId);

    void onPay(String itemId, int type);
}
