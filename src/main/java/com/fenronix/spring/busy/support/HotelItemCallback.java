/*
 * Item click listener for HotelItem that also reports which hotel was chosen.
 */
package com.fenronix.spring.busy.support;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.HotelItem;

public interface HotelItemCallback extends ItemClickListener<HotelItem> {

	void onHotelSelected(HotelItem hotelItem);

}
