/*
 * Holds one page of contact results: where the page sits (current and last page), the page size,
 * the overall count, and the ContactBean list for that page. Every value is set and read through
 * plain accessors with no checks.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class ContactList {

    private int current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Stored and returned as the same list reference, so edits made through getData change this
     * object's contents.
     */
    private List<ContactBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ContactBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<ContactBean> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }


    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
