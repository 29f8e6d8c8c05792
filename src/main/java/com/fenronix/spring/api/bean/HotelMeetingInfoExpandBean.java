/*
 * Expanded meeting info for a hotel: introduction, nearby places, tags, business hours, buying,
 * layout and toll rules, recommendation text, and room and seat descriptions with people counts.
 * It also holds four lists of MeetingStandardBean price lines. The getters keep the snake_case
 * field names and return the stored lists directly. MeetingStandardBean is the only type here with
 * setters, so its entries can be built in code as well as read from a response.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class HotelMeetingInfoExpandBean {

    private String hotel_id;
    private String hotel_introduction;
    private List<String> hotel_nearby;
    private List<String> hotel_tags;
    private List<String> meeting_business_hours;
    private String meeting_buying_rule;
    /**
     * The coffee-break, pick-up, room and seat standards all share MeetingStandardBean, so one row
     * layout can show any of the four lists.
     */
    private List<MeetingStandardBean> meeting_coffee_break_standard;
    private String meeting_layout_rule;
    private List<MeetingStandardBean> meeting_pic_up;
    private String meeting_recommend_reason;
    private String meeting_room;
    /**
     * People counts are kept as strings, so any number formatting is left to whoever displays
     * them.
     */
    private String meeting_room_people;
    private List<MeetingStandardBean> meeting_room_standard;
    private String meeting_seats;
    private String meeting_seats_people;
    private List<MeetingStandardBean> meeting_seats_standard;
    private String meeting_toll_rule;

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_introduction() {
        return hotel_introduction;
    }

    public List<String> getHotel_nearby() {
        return hotel_nearby;
    }

    public List<String> getHotel_tags() {
        return hotel_tags;
    }

    public List<String> getMeeting_business_hours() {
        return meeting_business_hours;
    }

    public String getMeeting_buying_rule() {
        return meeting_buying_rule;
    }

    public List<MeetingStandardBean> getMeeting_coffee_break_standard() {
        return meeting_coffee_break_standard;
    }

    public String getMeeting_layout_rule() {
        return meeting_layout_rule;
    }

    public List<MeetingStandardBean> getMeeting_pic_up() {
        return meeting_pic_up;
    }

    public String getMeeting_recommend_reason() {
        return meeting_recommend_reason;
    }

    public String getMeeting_room() {
        return meeting_room;
    }

    public String getMeeting_room_people() {
        return meeting_room_people;
    }

    public List<MeetingStandardBean> getMeeting_room_standard() {
        return meeting_room_standard;
    }

    public String getMeeting_seats() {
        return meeting_seats;
    }

    public String getMeeting_seats_people() {
        return meeting_seats_people;
    }

    public List<MeetingStandardBean> getMeeting_seats_standard() {
        return meeting_seats_standard;
    }

    public String getMeeting_toll_rule() {
        return meeting_toll_rule;
    }

    /**
     * One price line with a title, a name and a price. The setters allow entries to be built by
     * hand instead of only deserialized.
     */
    public static class MeetingStandardBean {

        private String title, name, price;

        /**
         * getContent returns the price field, since there is no separate content field. For
         * example, setPrice("300") makes getContent return "300".
         */
        public String getContent() {
            return price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
