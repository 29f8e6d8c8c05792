/*
 * Extends EntryCallback with the plus and minus actions that MeetingCountAdapter's buttons call.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

public interface MeetingCountCallback<T> extends EntryCallback<T> {
    void onPlus();
    void onMinus();
}
