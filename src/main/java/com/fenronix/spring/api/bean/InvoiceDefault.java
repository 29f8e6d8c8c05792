/*
 * Holds a default invoice title together with price and project text, with the title kept in a
 * nested DefaultTitleBean. Both classes are plain holders whose getters and setters only read and
 * write fields. default_title is therefore null until set, and callers must check it.
 */
package com.fenronix.spring.api.bean;

public class InvoiceDefault {
    /**
     * This is null unless set; getDefault_title returns it as is, so guard before reading its
     * fields.
     */
    private DefaultTitleBean default_title;
    /**
     * price and project are plain text, with no parsing or checks.
     */
    private String price;
    private String project;

    /**
     * Being static nested, it holds no reference to an InvoiceDefault and can be built and kept on
     * its own.
     */
    public static class DefaultTitleBean {
        private String account_bank;
        private String account_number;
        private String address;
        private String category;
        private String create_at;
        /**
         * id and title_id are separate fields, and nothing here links them.
         */
        private String id;
        /**
         * is_default, is_deleted and is_show are Strings, so checks on them compare text rather
         * than test booleans.
         */
        private String is_default;
        private String is_deleted;
        private String is_show;
        private String phone;
        private String show_category;
        private String tax_number;
        private String title;
        private String title_id;
        private String update_at;
        private String user_id;

        /**
         * Accessor names mirror the snake_case fields, such as getAccount_bank and setTax_number.
         */
        public String getAccount_bank() {
            return this.account_bank;
        }

        public String getAccount_number() {
            return this.account_number;
        }

        public String getAddress() {
            return this.address;
        }

        public String getCategory() {
            return this.category;
        }

        public String getCreate_at() {
            return this.create_at;
        }

        public String getId() {
            return this.id;
        }

        public String getIs_default() {
            return this.is_default;
        }

        public String getIs_deleted() {
            return this.is_deleted;
        }

        public String getIs_show() {
            return this.is_show;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getShow_category() {
            return this.show_category;
        }

        public String getTax_number() {
            return this.tax_number;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTitle_id() {
            return this.title_id;
        }

        public String getUpdate_at() {
            return this.update_at;
        }

        public String getUser_id() {
            return this.user_id;
        }

        /**
         * Setters store the argument as given, null included, with no checks.
         */
        public void setAccount_bank(String account_bank) {
            this.account_bank = account_bank;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setShow_category(String show_category) {
            this.show_category = show_category;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_id(String title_id) {
            this.title_id = title_id;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    public DefaultTitleBean getDefault_title() {
        return this.default_title;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProject() {
        return this.project;
    }

    /**
     * Stores the reference itself, so later changes to the passed DefaultTitleBean show through
     * getDefault_title.
     */
    public void setDefault_title(DefaultTitleBean default_title) {
        this.default_title = default_title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
