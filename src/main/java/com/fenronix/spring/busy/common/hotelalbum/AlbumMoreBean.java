package com.fenronix.spring.busy.common.hotelalbum;

import com.chad.library.a.a.f.a;
import com.chad.library.a.a.f.c_2;

/**
 * Expandable group header holding AlbumItemBean children, view type 2 at level 0.
 */
public class AlbumMoreBean extends a<AlbumItemBean> implements c_2 {
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
