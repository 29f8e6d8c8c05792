/*
 * Screen callbacks for detail-list providers on top of OrderListListener: refund rules, hotel,
 * product and store pages, and calls to merchant or platform.
 */
package com.fenronix.spring.busy.order.detail;

import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.busy.order.list.sub.OrderListListener;

public interface OrderDetailView extends OrderListListener {

    void showRefundRule();

    void showHotel(HotelInfo hotel);

    void openProductDetail(String productId, String hotelId);

    void callMerchant(String phone);

    void openStoreDetail(String hotelId, int category);

    void callPlatform(String phone);
}
