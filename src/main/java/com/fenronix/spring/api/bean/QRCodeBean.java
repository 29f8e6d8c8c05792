/*
 * Serializable data holding an int type with a phone, hotel id and staff id; it has getters only,
 * so instances are filled reflectively or keep their defaults.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;

public class QRCodeBean implements Serializable {

    private int type;
    private String phone;
    private String hotel_id;
    private String staff_id;

    public String getHotelId() {
        return hotel_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getStaffId() {
        return staff_id;
    }

    public int getType() {
        return type;
    }
}
