/*
 * Expandable list item that gathers extra HotelMeetingItem rows under a description. An expandable
 * adapter reads getSubItems, isExpanded and getLevel from it to show or hide those rows.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HotelMeetingItem;

import java.util.ArrayList;
import java.util.List;

public class MoreMeetingBean implements MultiItemEntity, IExpandable<HotelMeetingItem> {


    private String desc;

    /**
     * getSubItems returns this list directly, so add and any caller that edits the returned list
     * change the same rows.
     */
    private List<HotelMeetingItem> extra = new ArrayList<>();

    /**
     * Also the item type each instance reports from getItemType.
     */
    public static final int HAS_MORE = 99;

    /**
     * Starts false, so the extra rows begin collapsed.
     */
    private boolean isExpanded;

    public void add(HotelMeetingItem entry) {
        extra.add(entry);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    @Override
    public List<HotelMeetingItem> getSubItems() {
        return extra;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public int getItemType() {
        return HAS_MORE;
    }

    @Override
    public int getLevel() {
        // Fixed at 1 for every instance.
        return 1;
    }
}
