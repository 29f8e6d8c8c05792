/*
 * A marker row with no data whose item type 999 makes DiyAdapter draw the "my DIY" entry.
 */
package com.fenronix.spring.busy.home.diy;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiyFooterItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 999;
    }
}
