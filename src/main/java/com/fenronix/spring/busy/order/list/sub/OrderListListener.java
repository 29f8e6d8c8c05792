package com.fenronix.spring.busy.order.list.sub;

/**
 * Order actions shared by the order screens: remind, open the hotel, apply for a refund.
 */
public interface OrderListListener {
    void remindOrder(String orderId, String message);

    void openHotelDetail(String hotelId, int category);

    void applyRefund(String orderId, int category);
}
