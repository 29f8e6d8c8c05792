/*
 * Abstract base fixing the special-tip paged presenter to HotelListView.
 */
package com.fenronix.spring.busy.hotel.list;

import com.fenronix.spring.extend.SpecialTipPagedPresenter;

public abstract class HotelListBasePresenter extends SpecialTipPagedPresenter<HotelListView> {

}
