/*
 * Order confirmation view that also supplies the guest names for a room order.
 */
package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.spring.busy.order.confirm.base.OrderConfirmView;

public interface ResidentProvider extends OrderConfirmView {
  String[] getResidents();
}
