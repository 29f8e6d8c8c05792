package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The search history block of the search suggestions (item type 990).
 */
public class HistroysBean implements MultiItemEntity {
    private final List<SearchItem> histroys;

    public HistroysBean(List<SearchItem> histroys) {
        this.histroys = histroys;
    }

    public List<SearchItem> getHistroys() {
        return histroys;
    }

    @Override
    public int getItemType() {
        return 990;
    }
}
