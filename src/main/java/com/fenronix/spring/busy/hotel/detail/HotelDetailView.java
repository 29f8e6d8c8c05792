/*
 * Defines the view contract for showing a loaded hotel detail.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.base.BaseView;

public interface HotelDetailView extends BaseView {
    void showHotelDetail(HotelDetail hotelDetail);
}
