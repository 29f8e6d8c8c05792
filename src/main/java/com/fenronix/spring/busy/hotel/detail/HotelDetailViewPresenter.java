/*
 * Defines the base presenter type bound to a HotelDetailView.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.base.BasePresenter;

public abstract class HotelDetailViewPresenter extends BasePresenter<HotelDetailView> {
}
