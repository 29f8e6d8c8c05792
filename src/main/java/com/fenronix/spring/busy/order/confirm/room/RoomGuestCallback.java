/*
 * Takes the guests chosen in the selection dialog, makes them the screen's resident list and
 * refreshes the name adapter with it.
 */
package com.fenronix.spring.busy.order.confirm.room;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.ContactBean;

import java.util.List;

class RoomGuestCallback implements ItemClickListener<List<ContactBean>> {
  final ConfirmRoomOrderActivity activity;
  final int roomCount;
  final GuestNameAdapter adapter;

  RoomGuestCallback(
      ConfirmRoomOrderActivity activity, int roomCount, GuestNameAdapter adapter) {
    this.activity = activity;
    this.roomCount = roomCount;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(List<ContactBean> value) {
    activity.residents.clear();
    activity.residents.addAll(value);
    // Pads with blank contacts up to roomCount: 1 guest chosen for 3 rooms adds 2 blanks, and more
    // guests than rooms adds none.
    for (int i = activity.residents.size(); i < roomCount; i++) {
      activity.residents.add(new ContactBean(""));
    }

    adapter.setNewData(activity.residents, false);
  }
}
