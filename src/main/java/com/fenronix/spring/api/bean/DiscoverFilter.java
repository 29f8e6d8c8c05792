/*
 * Category filter record that also serves as a tab entry. getTabTitle and getTitle both return
 * title, so the tab label always equals the stored title. The other fields are plain text
 * accessors.
 */
package com.fenronix.spring.api.bean;

import com.flyco.tablayout.listener.ITabEntity;

/**
 * Tab entry through ITabEntity; getTabTitle supplies the tab label.
 */
public class DiscoverFilter implements ITabEntity {
    /**
     * Every field, including is_deleted and the timestamps, is held as an unparsed String.
     */
    private String id;
    private String category_id;
    private String title;
    private String content;
    private String is_deleted;
    private String create_at;
    private String update_at;

    public String getCategory_id() {
        return category_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    /**
     * Reads the same field as getTitle, so setTitle changes both results.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
