/*
 * Holds the details of one invoice as text fields plus a single RuleBean name-and-value pair, each
 * with a plain getter and setter. No method derives, checks or converts any value, so every field
 * stays null until set.
 */
package com.fenronix.spring.api.bean;

public class InvoiceDetail {
    /**
     * amount is text; parse it before any arithmetic.
     */
    private String amount;
    private String category;
    private String create_at;
    private String email;
    /**
     * invoice_category and invoice_category_show are separate, so setting one leaves the other as
     * it was.
     */
    private String invoice_category;
    private String invoice_category_show;
    private String invoice_id;
    private String order_id;
    /**
     * pdfurl and tracking_number are returned exactly as stored, with no format check.
     */
    private String pdfurl;
    private String phone;
    private String project;
    private String provider;
    /**
     * reInvoice keeps a camelCase name, unlike the rest, so its accessors are getReInvoice and
     * setReInvoice.
     */
    private String reInvoice;
    private String remark;
    /**
     * This is a single rule object, not a list, and it is null unless set.
     */
    private RuleBean rule;
    /**
     * status and type are free text, so callers compare strings.
     */
    private String status;
    private String tax_number;
    private String title;
    private String title_id;
    private String tracking_number;
    private String type;
    private String update_at;

    /**
     * Being static nested, a RuleBean needs no InvoiceDetail and can be built alone; it only pairs
     * a name with a value.
     */
    public static class RuleBean {
        private String name;
        private String value;

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Getter and setter names mirror the snake_case field names, for example getInvoice_id and
     * setTax_number.
     */
    public String getAmount() {
        return this.amount;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCreate_at() {
        return this.create_at;
    }

    public String getEmail() {
        return this.email;
    }

    public String getInvoice_category() {
        return this.invoice_category;
    }

    public String getInvoice_category_show() {
        return this.invoice_category_show;
    }

    public String getInvoice_id() {
        return this.invoice_id;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getPdfurl() {
        return this.pdfurl;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProject() {
        return this.project;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getReInvoice() {
        return this.reInvoice;
    }

    public String getRemark() {
        return this.remark;
    }

    public RuleBean getRule() {
        return this.rule;
    }

    public String getStatus() {
        return this.status;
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

    public String getTracking_number() {
        return this.tracking_number;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdate_at() {
        return this.update_at;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoice_category(String invoice_category) {
        this.invoice_category = invoice_category;
    }

    public void setInvoice_category_show(String invoice_category_show) {
        this.invoice_category_show = invoice_category_show;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPdfurl(String pdfurl) {
        this.pdfurl = pdfurl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReInvoice(String reInvoice) {
        this.reInvoice = reInvoice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the reference as given, so later changes to that RuleBean show through getRule.
     */
    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
