/*
 * Contract the hotel list presenter drives: filter badge state, check-in/out date labels, and
 * resetting the filter UI.
 */
package com.fenronix.spring.busy.hotel.list;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

public interface HotelListView extends PagedListView<MultiItemEntity> {

    void setFilterActive(boolean active);

    void setDateTexts(SpannableString dayInText, SpannableString dayOutText);

    void resetFilter();
}
