/*
 * List item that holds its own copy of hotel summary title/content pairs and reports item type 32.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HotelMeetingBean;

import java.util.ArrayList;
import java.util.List;

public class HotelSummaryEntry implements MultiItemEntity {
    /**
     * Returns the internal list itself, so a caller that edits it changes this entry's contents.
     */
    public ArrayList<HotelMeetingBean.TitleContent> getTitleContents() {
        return titleContents;
    }

    private ArrayList<HotelMeetingBean.TitleContent> titleContents = new ArrayList<>();

    /**
     * A null list leaves the copy empty. addAll copies the elements into this entry's own list, so
     * later adds or removes on the passed list do not reach it.
     */
    public HotelSummaryEntry(List<HotelMeetingBean.TitleContent> list) {
        if (list != null){
            titleContents.addAll(list);
        }
    }

    @Override
    public int getItemType() {
        return 32;
    }
}
