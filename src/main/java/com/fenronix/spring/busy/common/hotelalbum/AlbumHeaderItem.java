/*
 * Section header row for the album list; item type 0 selects the header layout in AlbumAdapter.
 */
package com.fenronix.spring.busy.common.hotelalbum;

public class AlbumHeaderItem implements com.chad.library.adapter.base.entity.MultiItemEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
