/*
 * Ties the shared order-confirm logic to views that supply residents.
 */
package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.spring.busy.order.confirm.base.OrderConfirmBase;

public abstract class RoomOrderRequestBase extends OrderConfirmBase<ResidentProvider> {
}
