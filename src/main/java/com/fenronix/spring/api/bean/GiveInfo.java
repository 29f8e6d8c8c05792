/*
 * Share activity info: getTitle joins activity_name and name, and getImage returns share_img_s.
 */
package com.fenronix.spring.api.bean;

public class GiveInfo {

    private String activity_name;
    private String name;
    private String rule_id;
    private String rule_name;
    private String share_img_s;
    private String share_img_b;
    private int available;

    public int getAvailable() {
        return available;
    }

    public String getImage() {
        return share_img_s;
    }

    public String getTitle() {
        // Plain concatenation with no separator; a null part becomes the text "null", so "Gift" +
        // null gives "Giftnull".
        return activity_name + name;
    }
}
