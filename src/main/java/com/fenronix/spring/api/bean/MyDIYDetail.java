/*
 * Holds the full record of one DIY request: area, budget, days, crowd, service, phone, start date,
 * tips and status fields. Most accessors keep the underscore field names, such as getArea_code,
 * while a few use camel case, such as getPlatformContact. Every value except status is a string,
 * so budget, days and number arrive as text and must be parsed before any arithmetic.
 */
package com.fenronix.spring.api.bean;

public class MyDIYDetail {
    private String area_code;
    private String area_name;
    private String budget;
    private String create_at;
    private String crowd;
    /**
     * Setters do no checking, so an empty or non-numeric days, number or budget is stored exactly
     * as given.
     */
    private String days;
    private String id;
    private String number;
    private String phone;
    /**
     * platform_contact has a getter but no setter, unlike the other string fields.
     */
    private String platform_contact;
    private String service;
    private String show_status;
    private String show_type;
    private String start_date;
    /**
     * status is an int with only a getter, alongside the string show_status, which has both a
     * getter and a setter.
     */
    private int status;
    private String tips;
    private String type;
    private String update_at;

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBudget() {
        return budget;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatformContact() {
        return platform_contact;
    }

    public String getService() {
        return service;
    }

    public String getShow_status() {
        return show_status;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
