/*
 * Merges the order-detail view and the picture-change listener into one type.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import com.fenronix.spring.busy.order.detail.OrderDetailView;

public interface ExhibitionCallback extends OrderDetailView, ExhibitionPicAdapter.OnPictureChangeListener {

}
