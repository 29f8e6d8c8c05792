/*
 * Holds one discover entry's detail: text fields for ids, title, cover, content, status,
 * timestamps and jump targets, plus a list of ListItem entries under hotel_list. Every value is
 * plain state with a getter and setter and no logic, so callers own any parsing or checks.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class DiscoverDetail {
    /**
     * All scalar fields, including sort, status, is_deleted and the create_at and update_at
     * stamps, are Strings, so any ordering or flag check must parse or compare text.
     */
    private String id;
    private String type;
    private String category_id;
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
    /**
     * The only collection here; it stays null until something assigns it.
     */
    private List<ListItem> hotel_list;
    private String source;
    private String jump_destination;
    private String jump_over;
    /**
     * Separate from any ids inside hotel_list; nothing here keeps the two in step.
     */
    private String hotel_id;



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

    public String getHotel_id() {
        return hotel_id;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<ListItem> getHotel_list() {
        return hotel_list;
    }

    public String getId() {
        return id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getJump_destination() {
        return jump_destination;
    }

    /**
     * Both jump fields are free text; no value is checked or combined here.
     */
    public String getJump_over() {
        return jump_over;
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

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up
     * here.
     */
    public void setHotel_list(List<ListItem> hotel_list) {
        this.hotel_list = hotel_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setJump_destination(String jump_destination) {
        this.jump_destination = jump_destination;
    }

    public void setJump_over(String jump_over) {
        this.jump_over = jump_over;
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
}
