/*
 * Placeholder list entry whose item type differs from the store and product beans.
 */
package com.fenronix.spring.busy.cart.real.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmptyCartEntry implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1003;
    }
}
