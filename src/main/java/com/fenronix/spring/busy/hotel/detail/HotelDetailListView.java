/*
 * Defines what a hotel detail list screen exposes: the row list and the commit button's
 * visibility.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface HotelDetailListView extends BaseView {
    void setCommitVisible(boolean visible);

    void showItems(List<MultiItemEntity> list);
}
