/*
 * Facility item for a multi-item list at view type 21. icon, name and intro are read-only here,
 * while callers set column and innerIndex after creation.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 设施对象
 *
 */
public class FacilitiesEntry implements MultiItemEntity, Serializable {

    private String icon;
    private String name;
    private String intro;
    /**
     * Both default to 0 until setColumn and setInnerIndex run; nothing here checks their range.
     */
    private int column;
    private int innerIndex;

    public int getColumn() {
        return column;
    }

    public String getIcon() {
        return icon;
    }

    public int getInnerIndex() {
        return innerIndex;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    @Override
    public int getItemType() {
        return 21;
    }
}
