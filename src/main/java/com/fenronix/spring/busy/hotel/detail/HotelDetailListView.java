package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.BaseView;

import java.util.List;

/**
 * showItems is passed null when loading fails.
 */
public interface HotelDetailListView extends BaseView {
    void setRefreshing(boolean z);

    void showItems(List<c_2> list);
}
