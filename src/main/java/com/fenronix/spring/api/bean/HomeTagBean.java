/*
 * Holds one tag that can label a tab: getTabTitle and getTag both return tag, while separate icon
 * strings serve the selected and unselected states. It implements Serializable, so it can go
 * through Java serialization; count has no getter in this class.
 */
package com.fenronix.spring.api.bean;

import com.flyco.tablayout.listener.ITabEntity;

import java.io.Serializable;

public class HomeTagBean implements Serializable, ITabEntity {
    private String description;
    private String tag_id;
    private String icon_unselected;
    private String icon_selected;
    private String tag;
    private String count;

    public String getDescription() {
        return description;
    }

    public String getTagId() {
        return tag_id;
    }

    public String getUnselectedIcon() {
        return icon_unselected;
    }

    public String getSelectedIcon() {
        return icon_selected;
    }

    @Override public String getTabTitle() {
        return tag;
    }

    public String getTag() {
        return tag;
    }
}
