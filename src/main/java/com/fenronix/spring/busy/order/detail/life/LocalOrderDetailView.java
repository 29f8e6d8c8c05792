/*
 * Adds the store-list callback that the hotel row's more-stores link calls.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.fenronix.spring.busy.order.detail.OrderDetailView;

public interface LocalOrderDetailView extends OrderDetailView {
    void openStoreList(String productId);
}
