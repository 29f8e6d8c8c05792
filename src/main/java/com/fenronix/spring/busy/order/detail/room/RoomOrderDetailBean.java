/*
 * Holds the room-only fields of an order-detail response on top of OrderDetailBaseBean: guests,
 * booking phone, breakfast, check-in and check-out, and the number of nights. There are no
 * setters. RoomOrderDetailProvider reads the getters to fill the booking block.
 */
package com.fenronix.spring.busy.order.detail.room;

import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;

import java.util.ArrayList;

public class RoomOrderDetailBean extends OrderDetailBaseBean {
    private ArrayList<String> resident; //入住人
    private String phone; //预订手机
    private String food; //早餐
    private String check_in; //入住时间
    private String check_out; //离店时间
    /**
     * The night count is a String, shown as-is inside "共%s晚".
     */
    private String days; //入住晚数

    public String getBookPhone() {
        return phone;
    }

    public String getCheckIn() {
        return check_in;
    }

    public String getCheckOut() {
        return check_out;
    }

    public ArrayList<String> getResident() {
        return resident;
    }

    public String getFood() {
        return food;
    }

    public String getDays() {
        return days;
    }
}
