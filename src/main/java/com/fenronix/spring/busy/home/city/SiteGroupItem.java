/*
 * Holds a titled group of site entries for a multi-type list, and always reports item type 88 so
 * the list adapter can tell this entry apart from other rows.
 */
package com.fenronix.spring.busy.home.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SiteGroupItem implements MultiItemEntity {
    public List<SiteDataBean> getSites() {
        return sites;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEmpty(){
        return sites == null || sites.size() == 0;
    }

    private List<SiteDataBean> sites;

    /**
     * Clears the old list in place before it swaps in the new one, so any other holder of the old
     * list sees it emptied.
     */
    public void setSites(List<SiteDataBean> sites) {
        if (this.sites != null) {
            this.sites.clear();
        }
        this.sites = sites;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    @Override
    public int getItemType() {
        return 88;
    }
}
