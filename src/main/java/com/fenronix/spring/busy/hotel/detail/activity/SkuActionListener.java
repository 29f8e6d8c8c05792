/*
 * Callbacks from the SKU list adapter to its host: reload the list, open an item, or toggle an
 * item's reminder.
 */
package com.fenronix.spring.busy.hotel.detail.activity;

import com.fenronix.spring.api.bean.v3.SkuItemBean;

public interface SkuActionListener {
    void refresh();
    void onSkuClick(SkuItemBean item);
    void onRemindClick(SkuItemBean item);

}
