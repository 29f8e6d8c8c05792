/*
 * A contact person with a name, a phone and an id used when editing, shown in adapters as item
 * type 0.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactBean implements MultiItemEntity {

    /**
     * name	姓名
     * phone	电话
     */
    private String name;
    private String phone;
    /**
     * contact_id	联系人id，编辑时使用
     */
    private String contact_id;

    public ContactBean(String name) {
        this.name = name;
    }

    /**
     * Copies all three strings into a new instance, so later setter calls on the copy do not
     * change the original.
     */
    public ContactBean copy() {
        ContactBean bean = new ContactBean(getName());
        bean.setContact_id(getContact_id());
        bean.setPhone(getPhone());
        return bean;
    }


    @Override
    public int getItemType() {
        return 0;
    }


    public String getContact_id() {
        return contact_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
