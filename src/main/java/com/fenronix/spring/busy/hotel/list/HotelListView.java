package com.fenronix.spring.busy.hotel.list;

import android.text.SpannableString;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.PagedListView;

/**
 * Paged list view that also shows filter state and the check-in and check-out labels.
 */
public interface HotelListView extends PagedListView<c_2> {

    void setFilterActive(boolean active);

    void setDateTexts(SpannableString dayInText, SpannableString dayOutText);

    void resetFilter();
}
