/*
 * Activity category that a tab layout can show, holding id, name, sort and image strings.
 */
package com.fenronix.spring.api.bean;

import com.flyco.tablayout.listener.ITabEntity;

/**
 * Implements ITabEntity so each activity type can be used as a tab entry.
 */
public class ActivityType implements ITabEntity {
    private String id;
    private String name;
    private String sort;
    private String img;

    public ActivityType() {
    }

    /**
     * Sets only id and name, leaving sort and img null.
     */
    public ActivityType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    /**
     * The tab title is the name field, so the tab text always matches getName.
     */
    @Override
    public String getTabTitle() {
        return name;
    }
}
