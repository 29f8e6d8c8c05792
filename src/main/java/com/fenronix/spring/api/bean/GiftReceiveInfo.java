/*
 * Holds a gift's delivery address, ticket code and express tracking text, plus two derived flags,
 * isPost and hasReceive.
 */
package com.fenronix.spring.api.bean;

/**
 * 领券礼品信息详情
 *
 */

public class GiftReceiveInfo {
    /**
     * Defaults to 1, so isPost is true unless a different value is written into the field; no
     * setter here changes it.
     */
    private int type = 1;
    private String type_str;
    private String ticket_code;
    private String end_date;
    private String name;
    private String province;
    private String city;
    private String area;
    private String address;
    private String phone;
    private String express_name;
    private String express_num;
    private String express_status;
    private String express_status_str;
    /**
     * number and used both default to 0.
     */
    private int number;
    private int used;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getExpressName() {
        return express_name;
    }

    public String getExpressNum() {
        return express_num;
    }

    public String getExpressStatus() {
        return express_status;
    }

    public String getExpressStatusStr() {
        return express_status_str;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getTicketCode() {
        return ticket_code;
    }

    public String getTypeStr() {
        return type_str;
    }

    /**
     * Exact equality: used 2 of number 2 gives true, 1 of 2 gives false, and 3 of 2 also gives
     * false; with neither set, 0 equals 0 and this returns true.
     */
    public boolean hasReceive() {
        return used == number;
    }

    public boolean isPost() {
        return type == 1;
    }
}
