package com.fenronix.spring.busy.order.list.sub;

/**
 * Callbacks for an order list. Every method carries the status it applies to.
 */
public interface OrderListListener {
    void onStatusChanged(String status, String orderTab);

    void onSortChanged(String status, int sort);

    void onPageChanged(String status, int pageIndex);
}
