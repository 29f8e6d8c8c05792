/*
 * Data holder for one meeting-room info row, read by MeetingInfoAdapter through its getters. Gson
 * fills content1 from any of "content1", "room_limit" or "seat_limit", and content2 from
 * "content2" or "person_limit". This lets responses that use different key names land in the same
 * two fields.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.api.bean.HotelMeetingInfoExpandBean;

import java.util.List;

/**
 * Type 14 is the same value MeetingInfoAdapter.viewType() returns.
 */
public class MeetingInfoEntry implements MultiItemEntity {

    /**
     * May stay null when never set. MeetingInfoAdapter checks for null and empty before it
     * inflates any standard rows.
     */
    private List<HotelMeetingInfoExpandBean.MeetingStandardBean> standards;
    /**
     * MeetingInfoAdapter hides the capacity and content block when area is null or empty, whatever
     * capacity holds.
     */
    private String area, capacity;
    private String title;


    public List<HotelMeetingInfoExpandBean.MeetingStandardBean> getStandards() {
        return standards;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getArea() {
        return area;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getTitle() {
        return title;
    }

    public void setStandards(List<HotelMeetingInfoExpandBean.MeetingStandardBean> standards) {
        this.standards = standards;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 14;
    }

    /**
     * Gson accepts the primary name or either alternate. If one JSON object carries several of
     * them, the value read last is kept.
     */
    @SerializedName(value = "content1", alternate = {"room_limit", "seat_limit"})
    private String content1;



    @SerializedName(value = "content2", alternate = {"person_limit"})
    private String content2;
}
