/*
 * Holds the detail payload for a hotel SKU: comment summary, images, service rules, room type,
 * contact and expenses, all Serializable so the whole bean can be passed along. With no
 * constructors or setters, the fields get values only through deserialization or reflection. The
 * outer getters for facilities, room facilities and room info reach into the nested RoomType and
 * return null when room_type is absent, so callers must null-check. RoomType.getRoomInfo filters
 * the three Detail entries into a list of RoomTypeInfoEntry items, which, like RoomFacilities,
 * report fixed item types so a multi-type list adapter can render them together.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.CommentSummary;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.ImageBean;
import com.fenronix.spring.api.bean.SkuPriceExpenses;
import com.fenronix.spring.api.bean.TitleContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelSkuExpandBean implements Serializable {
    private String hotel_id;
    private CommentSummary comment;
    private ArrayList<ImageBean> images;
    private ServiceClass service;
    private RoomType room_type;
    private String buy_rules;
    private TitleContent refund_rule;
    private ContactEntry contact;
    private SkuPriceExpenses expenses;

    public String getHotel_id() {
        return hotel_id;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    /**
     * Delegates to RoomType's summary list; a null result means either no room_type or no summary,
     * and the caller cannot tell which.
     */
    public ArrayList<FacilitiesEntry> getFacilities() {
        if (room_type == null) {
            return null;
        }
        return room_type.getFacilities();
    }

    /**
     * RoomType.getRoomFacilities is private, but the enclosing class may still call it because
     * Java lets an outer class use its nested classes' private members; this getter is the only
     * public route to room_facilities.
     */
    public ArrayList<RoomFacilities> getRoomFacilities() {
        if (room_type == null) {
            return null;
        }
        return room_type.getRoomFacilities();
    }

    public SkuPriceExpenses getExpenses() {
        return expenses;
    }

    /**
     * When room data exists, a new list is built on each call, so changing the returned list does
     * not alter this bean.
     */
    public ArrayList<RoomTypeInfoEntry> getRoomInfo() {
        if (room_type == null) {
            return null;
        }
        return room_type.getRoomInfo();
    }

    public ContactEntry getContact() {
        return contact;
    }

    public ServiceClass getService() {
        return service;
    }

    public CommentSummary getComment() {
        return comment;
    }

    /**
     * Service and policy text for the SKU. Several getters are named differently from the fields
     * they return, for example getCancelRules returns refund and getSpring_invoice returns
     * invoice_provider, so trace values by field, not by getter name.
     */
    public static class ServiceClass implements Serializable {
        private ArrayList<String> reading;
        private ArrayList<String> refund;
        private ArrayList<String> other;
        private List<String> business_hours;
        private ArrayList<String> pet;
        private ArrayList<String> room_in_out_times;
        private List<String> opening_hours;
        private String ticket_address;
        private String ticket_times;
        private String invoice_provider;
        private String spring_buying_rule;
        private String spring_info;
        private String spring_other;
        private String spring_terms;
        private String spring_cancel_rule;
        private String spring_taboo;
        private String spring_reservation_rule;
        private String spring_check_ticket_rule;
        private String spring_reservation_tips;
        private String spring_address;
        private ArrayList<String> buy_rules;

        public ArrayList<String> getBuy_rules() {
            return buy_rules;
        }

        public ArrayList<String> getOrderReading() {
            return reading;
        }

        public ArrayList<String> getCancelRules() {
            return refund;
        }

        public ArrayList<String> getOtherRules() {
            return other;
        }

        public ArrayList<String> getPetRules() {
            return pet;
        }

        public ArrayList<String> getCheckInOutTimes() {
            return room_in_out_times;
        }

        public String getSpring_ticket_address() {
            return ticket_address;
        }

        public String getSpring_ticket_times() {
            return ticket_times;
        }

        public String getSpring_invoice() {
            return invoice_provider;
        }

        public String getSpring_buying_rule() {
            return spring_buying_rule;
        }

        public String getSpring_info() {
            return spring_info;
        }

        public String getSpring_other() {
            return spring_other;
        }

        public String getSpring_terms() {
            return spring_terms;
        }

        public String getSpring_cancel_rule() {
            return spring_cancel_rule;
        }

        public String getSpring_taboo() {
            return spring_taboo;
        }

        public String getSpring_reservation_rule() {
            return spring_reservation_rule;
        }

        public String getSpring_check_ticket_rule() {
            return spring_check_ticket_rule;
        }

        public String getSpring_reservation_tips() {
            return spring_reservation_tips;
        }

        public String getSpring_address() {
            return spring_address;
        }

        public List<String> getSpring_opening_hours() {
            return opening_hours;
        }

        public List<String> getSpring_business_hours() {
            return business_hours;
        }
    }

    /**
     * Room data split into a detailed part with room, breakfast and spring entries, plus two
     * facility lists.
     */
    public static class RoomType implements Serializable {
        private Detail detailed;
        private ArrayList<FacilitiesEntry> summary;
        private ArrayList<RoomFacilities> room_facilities;

        private ArrayList<RoomFacilities> getRoomFacilities() {
            return room_facilities;
        }

        public ArrayList<FacilitiesEntry> getFacilities() {
            return summary;
        }

        /**
         * Builds the list in the fixed order room, breakfast, spring, adding an entry only when it
         * is non-null and has a non-empty icon URL. If detailed is present but none of the three
         * has an icon, the result is an empty list; a missing detailed gives null instead.
         * Example: room with an icon, breakfast null and spring with an empty icon gives a
         * one-item list holding room.
         */
        public ArrayList<RoomTypeInfoEntry> getRoomInfo() {
            if (detailed != null) {
                ArrayList<RoomTypeInfoEntry> infoEntries = new ArrayList<>();
                RoomTypeInfoEntry room = detailed.getRoom();
                if (room != null && !TextUtils.isEmpty(room.getIconUrl())) {
                    infoEntries.add(room);
                }

                RoomTypeInfoEntry breakfast = detailed.getBreakfast();
                if (breakfast != null && !TextUtils.isEmpty(breakfast.getIconUrl())) {
                    infoEntries.add(breakfast);
                }
                RoomTypeInfoEntry spring = detailed.getSpring();
                if (spring != null && !TextUtils.isEmpty(spring.getIconUrl())) {
                    infoEntries.add(spring);
                }
                return infoEntries;
            }
            return null;
        }
    }

    /**
     * The three optional entries that getRoomInfo filters; any of them may be null.
     */
    public static class Detail implements Serializable {
        private RoomTypeInfoEntry room;
        private RoomTypeInfoEntry breakfast;
        private RoomTypeInfoEntry spring;

        public RoomTypeInfoEntry getRoom() {
            return room;
        }

        public RoomTypeInfoEntry getBreakfast() {
            return breakfast;
        }

        public RoomTypeInfoEntry getSpring() {
            return spring;
        }
    }

    /**
     * A room info row; getItemType reports 52, which differs from RoomFacilities' 53, so a
     * multi-type adapter can tell the two rows apart.
     */
    public static class RoomTypeInfoEntry implements MultiItemEntity, Serializable {
        private String icon;
        private String name;
        private String message;

        public String getIconUrl() {
            return icon;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Joins name and message with a newline when message is non-empty, so name "Room" with
         * message "2 beds" shows as two lines; otherwise it returns name alone, which may be null.
         */
        public String getName() {
            if (!TextUtils.isEmpty(message)) {
                return name + "\n" + message;
            }
            return name;
        }

        @Override
        public int getItemType() {
            return 52;
        }
    }

    /**
     * A facility group made of a name and its child entries, reported to the adapter as item type
     * 53.
     */
    public static class RoomFacilities implements MultiItemEntity, Serializable {
        private String name;
        private ArrayList<FacilitiesEntry> child;

        public ArrayList<FacilitiesEntry> getChild() {
            return child;
        }

        public String getName() {
            return name;
        }

        @Override
        public int getItemType() {
            return 53;
        }
    }


}
