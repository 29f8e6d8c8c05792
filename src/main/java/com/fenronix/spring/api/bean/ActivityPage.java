/*
 * Read-only holder for an activity page's id, name, site and share image, whose camel-case getters
 * read snake_case fields.
 */
package com.fenronix.spring.api.bean;

public class ActivityPage {
    private String activity_id;
    private String activity_name;
    private String main_site;

    private String share_img_s;

    public String getActivityId() {
        return activity_id;
    }

    public String getActivityName() {
        return activity_name;
    }

    /**
     * Reads share_img_s, the only image field.
     */
    public String getShareImg() {
        return share_img_s;
    }


    public String getSite() {
        return main_site;
    }
}
