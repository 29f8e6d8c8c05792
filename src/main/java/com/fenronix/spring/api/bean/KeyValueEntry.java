/*
 * Holds one fixed key, value, id and multi flag, set only in the constructor, and always reports
 * item type 0.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class KeyValueEntry implements MultiItemEntity {
    private String content;
    private String id;
    private boolean isMulti;
    private String key;

    /**
     * The value argument is stored as content and read back by getContent; argument order differs
     * from field order.
     */
    public KeyValueEntry(String key, String value, String id, boolean multi) {
        this.key = key;
        this.content = value;
        this.isMulti = multi;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isMulti() {
        return this.isMulti;
    }
}
