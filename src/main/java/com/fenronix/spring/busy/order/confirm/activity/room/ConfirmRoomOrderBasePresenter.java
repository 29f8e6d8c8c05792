/*
 * Ties the shared presenter base to the room-order confirmation view type.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.fenronix.spring.base.BasePresenter;

public abstract class ConfirmRoomOrderBasePresenter extends BasePresenter<ConfirmRoomOrderView> {
}
