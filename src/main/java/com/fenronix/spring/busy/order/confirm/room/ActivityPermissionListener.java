/*
 * Permission callback that, once every requested permission is granted, has the room order
 * confirmation screen open its contact picker.
 */
package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.library.permission.PermissionListener;

public final class ActivityPermissionListener implements PermissionListener {
  public final ConfirmRoomOrderActivity activity;

  public ActivityPermissionListener(ConfirmRoomOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAllGranted() {
    activity.pickContact();
  }
}
