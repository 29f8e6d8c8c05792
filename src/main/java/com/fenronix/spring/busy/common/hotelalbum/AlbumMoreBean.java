/*
 * Expandable top-level list entry that holds AlbumItemBean children and reports item type 2, which
 * gives it the full grid width.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlbumMoreBean extends AbstractExpandableItem<AlbumItemBean> implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
