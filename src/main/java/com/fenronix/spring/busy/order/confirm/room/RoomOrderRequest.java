/*
 * Sets up a room order request: the room id, stay dates, room count and a fixed sku_type of 4 are
 * stored as extras when it is built. Previews go to previewOrder and order creation to
 * confirmOrder.
 */
package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

public class RoomOrderRequest extends RoomOrderRequestBase {
  public RoomOrderRequest(String roomId, String beginDate, String endDate,
      int roomCount) {
    setProductId(roomId);
    setStayDates(beginDate, endDate);
    setQuantity(roomCount);
    putExtra("sku_type", 4);
  }

  void setProductId(String productId) {
    putExtra("product_id", productId);
  }

  void setResident(String[] residents) {
    putParam("resident", residents);
  }

  void putResident(String[] residents) {
    putExtra("resident", residents);
  }

  @Override
  public void loadConfirmOrder() {
    // Re-reads the residents from the view before every preview, so edited guest names are sent.
    setResident(getView().getResidents());
    super.loadConfirmOrder();
  }

  void setStayDates(String beginDate, String endDate) {
    putExtra("check_in", beginDate);
    putExtra("check_out", endDate);
  }

  /**
   * Changing dates stores them and at once re-runs the preview, which also refreshes the
   * residents.
   */
  void updateStayDates(String beginDate, String endDate) {
    setStayDates(beginDate, endDate);
    loadConfirmOrder();
  }

  @Override
  public Observable<BaseData<OrderBean>> createOrderRequest(
      JsonRequestBody requestBody) {
    return RequestUtils.getOrderApi().confirmOrder(requestBody);
  }

  @Override
  public Observable<BaseData<ConfirmOrderBean>> createConfirmRequest(
      JsonRequestBody requestBody) {
    return RequestUtils.getOrderApi().previewOrder(requestBody);
  }
}
