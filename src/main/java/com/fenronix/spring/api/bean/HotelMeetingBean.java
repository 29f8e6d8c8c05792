/*
 * Meeting sub-page response. It reuses HotelInnerBaseBean with HotelMeetingItem as the list type
 * and adds summary and nearby rows, business hours and an expanded info block.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class HotelMeetingBean extends HotelInnerBaseBean<HotelMeetingItem> {

    private ArrayList<TitleContent> hotel_summary;
    private ArrayList<TitleContent> nearby;

    //营业时间
    private ArrayList<BusinessHours> business_hours;

    private HotelMeetingInfoExpandBean expand;

    public ArrayList<BusinessHours> getBusinessHours() {
        return business_hours;
    }

    public ArrayList<TitleContent> getHotelSummary() {
        return hotel_summary;
    }

    public HotelMeetingInfoExpandBean getExpand() {
        return expand;
    }

    public ArrayList<TitleContent> getNearby() {
        return nearby;
    }

    /**
     * A name/sum row that is also a list item. Its fixed item type 32 lets a multi-type adapter
     * tell these rows apart from items that report 0, such as HotelMeetingItem.
     */
    public static class TitleContent implements MultiItemEntity {

        private String name, sum;

        public String getName() {
            return name;
        }

        @Override
        public int getItemType() {
            return 32;
        }

        public String getSum() {
            return sum;
        }
    }
}
