/*
 * Holds the detail data for a meeting venue: address, contact, comments, facilities, images,
 * instructions, product and meeting information, all returned by getters. Meeting groups the
 * basic-information rows and the room layouts. Both row types implement MultiItemEntity with the
 * fixed view types 32 and 34, so one multi-type list can show them together and still tell them
 * apart.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class MeetingDetail {
    private AddressEntry address;
    private CommentSummary comment;
    private ContactEntry contact;
    private ArrayList<String> discount;
    private ArrayList<FacilitiesEntry> facilities;
    private HotelMeetingInfoExpandBean expand;
    private ArrayList<ImageBean> images;
    private ArrayList<TitleContent> instructions;
    private Meeting meeting;
    private HotelProjectEntry product;

    public AddressEntry getAddress() {
        return address;
    }

    public CommentSummary getComment() {
        return comment;
    }

    public ContactEntry getContact() {
        return contact;
    }

    /**
     * The getter name is plural, but the single field discount is already a list of strings.
     */
    public ArrayList<String> getDiscounts() {
        return discount;
    }

    public HotelMeetingInfoExpandBean getExpand() {
        return expand;
    }

    public ArrayList<FacilitiesEntry> getFacilities() {
        return facilities;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public ArrayList<TitleContent> getInstructions() {
        return instructions;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public HotelProjectEntry getProduct() {
        return product;
    }

    public static class Meeting {
        private ArrayList<MeetingBasicInfo> basic_information;
        private ArrayList<MeetingStyle> layout;
        /**
         * max is kept as a string and returned unchanged.
         */
        private String max;

        public ArrayList<MeetingBasicInfo> getBasicInformation() {
            return basic_information;
        }

        public String getMax() {
            return max;
        }

        /**
         * Returns the layout field; the getter name differs from the field name.
         */
        public ArrayList<MeetingStyle> getMeetingStyles() {
            return layout;
        }
    }

    public static class MeetingBasicInfo implements MultiItemEntity {
        private String name;
        private String value;

        /**
         * This is the only constructor in this file, so basic-information rows can also be built
         * in code and not just loaded.
         */
        public MeetingBasicInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * 32 must stay distinct from MeetingStyle's 34, because the item type is what separates
         * the two row kinds in a shared adapter.
         */
        @Override
        public int getItemType() {
            return 32;
        }
    }

    public static class MeetingStyle implements MultiItemEntity {
        private String capacity;
        private String icon;
        private String id;
        private String name;

        public String getCapacity() {
            return capacity;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int getItemType() {
            return 34;
        }
    }
}
