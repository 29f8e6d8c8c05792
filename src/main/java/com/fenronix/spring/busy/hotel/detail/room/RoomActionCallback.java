/*
 * Adds a header-click event to the entry callback used by room lists.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

public interface RoomActionCallback<T> extends EntryCallback<T> {
    void onHeaderClick();
}
