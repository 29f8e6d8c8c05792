/*
 * Click callback for life product cards, typed to LifeItemBean; HotelLocalFragment implements it.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import com.fenronix.library.widget.ItemClickListener;

public interface LifeItemListener extends ItemClickListener<LifeItemBean> {

}
