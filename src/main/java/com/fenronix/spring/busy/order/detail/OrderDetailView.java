package com.fenronix.spring.busy.order.detail;

import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.busy.order.list.sub.OrderListListener;

/**
 * Screen callbacks given to the detail adapter's providers, on top of the order-list actions.
 */
public interface OrderDetailView extends OrderListListener {

    void showRefundRule();

    void showHotel(HotelInfo hotel);

    void showDiscount(String title, String content);

    void showMessage(String content);

    void showStatus(String show_status, int status);

    void showTip(String tip);
}
