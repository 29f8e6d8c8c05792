/*
 * Data-free entry reporting type 210, the footer row that FooterProvider binds.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FooterItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 210;
    }
}
