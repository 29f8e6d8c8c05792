/*
 * Models an expandable hotel project row for a multi-type list adapter. convert packs the
 * time_group sub-entries into one SubProjectListItem child, and getSubItems and hasSubItems expose
 * that child. Expansion state drives the divider. convert must run before hasSubItems can return
 * true.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.spring.SubProjectListItem;

import java.util.ArrayList;
import java.util.List;

public class HotelSpringProjectEntry extends HotelProjectEntry implements IExpandable<MultiItemEntity> {
    private boolean alwaysShowLine;
    private List<MultiItemEntity> extra;
    private boolean isExpanded;
    private List<HotelSubProjectEntry> time_group;
    private String time_id;
    private boolean underLine;

    /**
     * Leaves extra untouched when time_group is null or empty. Otherwise it replaces extra with a
     * fresh one-element list, so repeated calls never stack children.
     */
    public void convert() {
        if (this.time_group != null && this.time_group.size() > 0) {
            List<MultiItemEntity> subItems = new ArrayList<>();
            this.extra = subItems;
            subItems.add(new SubProjectListItem(this.time_group));
        }
    }

    /**
     * With product "12" and time_id "3" this gives "12=-=3"; an empty or null time_id returns the
     * product id alone.
     */
    public String getId() {
        if (TextUtils.isEmpty(this.time_id)) {
            return getProductId();
        }
        // Uses the HotelSubProjectEntry.SPLIT separator, so getIds can split the id back apart.
        return getProductId() + HotelSubProjectEntry.SPLIT + this.time_id;
    }

    @Override
    public List<MultiItemEntity> getSubItems() {
        return this.extra;
    }

    public boolean hasSubItems() {
        return this.extra != null && this.extra.size() > 0;
    }

    @Override
    public boolean isExpanded() {
        return this.isExpanded;
    }

    public void setAlWaysShowLine(boolean showLine) {
        this.alwaysShowLine = showLine;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Expanding hides the underline and collapsing shows it, unless alwaysShowLine forces it
        // on in showUnderLine.
        this.isExpanded = expanded;
        setShowUnderLine(!expanded);
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.underLine = showUnderLine;
    }

    public boolean showUnderLine() {
        return this.alwaysShowLine || this.underLine;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
