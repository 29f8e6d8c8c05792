package com.fenronix.spring.busy.common.hotelalbum;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One type tag of the album ("全部" or a server type): its title, its type name and the photo rows
 * shown when it is chosen.
 */
public class AlbumFakeTypeBean {
    private String title;
    private String type;
    private final List<MultiItemEntity> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void add(MultiItemEntity item) {
        list.add(item);
    }

    public List<MultiItemEntity> getList() {
        return list;
    }
}
