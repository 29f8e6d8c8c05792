/*
 * Models a header row that can expand and collapse, and holds its child rows for the multi-item
 * adapter. The adapter reads getLevel, isExpanded and getSubItems to decide which children to
 * show. addSubItem and the setters fill the group before it is displayed.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroupItem implements MultiItemEntity, IExpandable<MultiItemEntity> {
    private boolean expanded;
    private boolean sticky;
    private String subtitle;
    private List<MultiItemEntity> subItems;
    private String title;

    /**
     * Delegates to this(false), so both constructors create the child list and addSubItem never
     * meets a null list.
     */
    public ExpandableGroupItem() {
        this(false);
    }

    /**
     * Appends to the same list that getSubItems returns, so the order of calls becomes the order
     * of the children.
     */
    public void addSubItem(MultiItemEntity item) {
        this.subItems.add(item);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 25;
    }

    @Override
    public int getLevel() {
        // A fixed level of 1 tells the adapter this is a first-level group whose children sit
        // beneath it.
        return 1;
    }

    @Override
    public List<MultiItemEntity> getSubItems() {
        // Returns the backing list itself, not a copy, so changes made by callers change this
        // group's children.
        return this.subItems;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * sticky can only be set here; after construction it has no setter.
     */
    public ExpandableGroupItem(boolean sticky) {
        this.sticky = sticky;
        this.subItems = new ArrayList<>();
    }
}
