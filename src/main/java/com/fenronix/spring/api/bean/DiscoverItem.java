/*
 * Discover feed entry shown as view type 0 in a multi-item list, carrying text fields and an
 * optional PlayVideoInfo. The video info is handed out once: setPlayVideoInfo stores it, and the
 * next getPlayVideoInfo returns it and clears the field.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.discover.PlayVideoInfo;

public class DiscoverItem implements MultiItemEntity {

    /**
     * All fields except playVideoInfo are plain Strings, with no parsing, validation or defaults.
     */
    private String id;
    private String category_id;
    private String type;
    private String title;
    private String find_id;
    private String cover;
    private String content;
    private String sort;
    private String is_deleted;
    private String status;
    private String create_by;
    private String create_at;
    private String update_at;
    private String product_id;
    private String source;
    private String url;
    /**
     * The only field whose read has a side effect; see getPlayVideoInfo.
     */
    private PlayVideoInfo playVideoInfo;

    public String getCategory_id() {
        return category_id;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getFind_id() {
        return find_id;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    /**
     * Read-once access: returns the stored info and nulls the field, so a second call returns null
     * until setPlayVideoInfo runs again. Example: set(info), then get() gives info, then get()
     * gives null.
     */
    public PlayVideoInfo getPlayVideoInfo() {
        PlayVideoInfo info = this.playVideoInfo;
        // Clearing here drops this entry's reference, so the entry no longer holds the info after
        // it is taken.
        this.playVideoInfo = null;
        return info;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setPlayVideoInfo(PlayVideoInfo playVideoInfo) {
        this.playVideoInfo = playVideoInfo;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fixed at 0, so every item of this class uses the same adapter layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
