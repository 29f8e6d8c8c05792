/*
 * Static functions that each take an EntryCallback and, for some of them, an entry, a product or a
 * message string. They are grouped so that callers can reach entry actions without holding an
 * adapter.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.SimpleProductBean;

public final class EntryActionsKt {
    public static final void confirmEntries(EntryCallback entryCallback) {
    }

    public static final void editEntry(EntryCallback entryCallback, HotelProjectEntry hotelProjectEntry) {
    }

    public static final void openEntry(EntryCallback entryCallback, HotelProjectEntry hotelProjectEntry) {
    }

    public static final void reloadEntries(EntryCallback entryCallback) {
    }

    public static final void selectProduct(EntryCallback entryCallback, SimpleProductBean simpleProductBean) {
    }

    public static final void showMessage(EntryCallback entryCallback, String message) {
    }
}
