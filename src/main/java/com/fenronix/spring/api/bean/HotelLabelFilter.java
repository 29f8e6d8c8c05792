/*
 * A label filter option with a tag id, display name and sort value, all stored as strings and
 * exposed through getters only.
 */
package com.fenronix.spring.api.bean;

public class HotelLabelFilter {

    private String tag_id, name, sort;

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getTagId() {
        return tag_id;
    }
}
