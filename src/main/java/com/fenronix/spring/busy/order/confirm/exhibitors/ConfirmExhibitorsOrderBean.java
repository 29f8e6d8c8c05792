/*
 * Holds the confirmation data for an exhibitor order: event details, points text, total amount,
 * the offered payment channels and the seats. The outer class and PayChannel have only getters, so
 * their fields stay null unless something sets them by reflection; Info also has setters. Info's
 * date getters return the stored dates reformatted for display through convertDate, while its
 * setters store them raw.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.api.bean.CompanyInfo;
import com.fenronix.spring.busy.prize.bean.SeatEntry;

import java.util.ArrayList;
import java.util.Date;

public class ConfirmExhibitorsOrderBean  {
    private Info category_info;
    private String integral;
    private String total_money;
    /**
     * Getters hand out these list references directly, so changes a caller makes to them change
     * the bean; either list may be null.
     */
    private ArrayList<PayChannel> pay_channel;
    private ArrayList<SeatEntry> seat_info;

    public Info getCategoryInfo() {
        return category_info;
    }

    public String getIntegral() {
        return integral;
    }

    public ArrayList<PayChannel> getPayChannel() {
        return pay_channel;
    }

    public ArrayList<SeatEntry> getSeatInfo() {
        return seat_info;
    }

    public String getTotalMoney() {
        return total_money;
    }

    public static class PayChannel {
        private String name;
        private CompanyInfo info;

        public CompanyInfo getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }
    }

    public static class Info {
        private String id;
        private String end_date;
        private String describe;
        private String start_date;
        private String address;
        private String name;

        // Reformats the date; returns the input unchanged when it cannot be parsed
        private String convertDate(String date) {
            try {
                // Parses with DATE_FORMAT and re-renders with DISPLAY_FORMAT; any exception from
                // either step, such as one from a malformed date, leads to the raw value being
                // returned instead.
                Date d = DateFormatHolder.DATE_FORMAT.get().parse(date);
                return DateFormatHolder.DISPLAY_FORMAT.get().format(d);
            } catch (Exception e) {
                return date;
            }
        }

        public String getAddress() {
            return address;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * Reformats on every call rather than caching, so the stored end_date stays in its raw
         * form, the same form setEnd_date expects.
         */
        public String getEnd_date() {
            return convertDate(end_date);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart_date() {
            return convertDate(start_date);
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }
}
