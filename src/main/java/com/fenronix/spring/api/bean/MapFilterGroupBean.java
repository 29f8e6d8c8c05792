/*
 * Groups a named set of MapFilter options; getTagList returns the stored list itself, which may be
 * null.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class MapFilterGroupBean {
    private ArrayList<MapFilter> tag_list;
    private String tag_name;

    public ArrayList<MapFilter> getTagList() {
        return tag_list;
    }

    public String getTagName() {
        return tag_name;
    }
}
