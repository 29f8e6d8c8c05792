/*
 * Holds one saved invoice title as text fields and reports item type 0 to the multi-type list
 * adapter.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceTitleBean implements MultiItemEntity {
    /**
     * These five fields are public, so code can write them directly and skip the setters. The
     * remaining fields are private and change only through setters.
     */
    public String account_bank;
    public String account_number;
    public String address;
    /**
     * is_default is a String, so a default check compares text.
     */
    public String is_default;
    public String phone;
    private String show_category;
    /**
     * tax_number is stored as given, with no length or format check.
     */
    private String tax_number;
    private String title;
    private String title_id;

    /**
     * Every instance returns 0, giving one view type for all titles.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getAccount_bank() {
        return this.account_bank;
    }

    public String getAccount_number() {
        return this.account_number;
    }

    public String getAddress() {
        return this.address;
    }

    public String getIs_default() {
        return this.is_default;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getShow_category() {
        return this.show_category;
    }

    public String getTax_number() {
        return this.tax_number;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle_id() {
        return this.title_id;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShow_category(String show_category) {
        this.show_category = show_category;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }
}
