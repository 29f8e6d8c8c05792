/*
 * Carries one invoice record as text fields with getters and setters, and reports itself to the
 * multi-type list adapter as item type 0. Several values come in pairs that are kept apart:
 * category with category_show, invoice_category with invoice_category_show, and invoice_id with
 * invoice_id_old. No method derives one from the other, so callers must set both when both must
 * agree.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceBean implements MultiItemEntity {
    /**
     * Every field is a String that stays null until set, including amounts and flags, so callers
     * parse amounts and compare flags as text.
     */
    private String account_bank;
    private String account_number;
    private String address;
    /**
     * amount is text, not a number; parse it before any sum or comparison.
     */
    private String amount;
    private String category;
    /**
     * Updating category never changes category_show; set both when the shown text must follow.
     */
    private String category_show;
    private String create_at;
    private String email;
    /**
     * error_message is only stored here; no method sets it from other fields.
     */
    private String error_message;
    /**
     * fpdm and fphm are stored and returned unchanged, with no format check.
     */
    private String fpdm;
    private String fphm;
    private String id;
    private String invoice_category;
    private String invoice_category_show;
    private String invoice_id;
    /**
     * invoice_id_old is separate from invoice_id, so setting one leaves the other as it was.
     */
    private String invoice_id_old;
    /**
     * is_deleted is a String, so a deletion check must compare text rather than test a boolean.
     */
    private String is_deleted;
    private String order_category;
    private String order_id;
    /**
     * pdfurl is returned exactly as stored; nothing here checks its form.
     */
    private String pdfurl;
    private String phone;
    private String product_name;
    private String project;
    private String provider;
    /**
     * reInvoice and reqMsgId keep camelCase names, unlike the other fields, so their accessors are
     * getReInvoice, setReInvoice, getReqMsgId and setReqMsgId.
     */
    private String reInvoice;
    private String remark;
    private String reqMsgId;
    private String send_area;
    private String send_name;
    /**
     * status is free text; no code here maps it to a state, so callers compare strings.
     */
    private String status;
    private String tax_number;
    private String title;
    /**
     * title and title_id are separate, so changing the title text does not change title_id.
     */
    private String title_id;
    private String tracking_number;
    private String update_at;
    private String user_id;

    /**
     * Every instance returns 0, so an adapter treats all invoices as one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Getter and setter names mirror the field names, underscores included, such as
     * getAccount_bank and setTax_number. Renaming a field needs its accessors renamed too.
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

    public String getAmount() {
        return this.amount;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategory_show() {
        return this.category_show;
    }

    public String getCreate_at() {
        return this.create_at;
    }

    public String getEmail() {
        return this.email;
    }

    public String getError_message() {
        return this.error_message;
    }

    public String getFpdm() {
        return this.fpdm;
    }

    public String getFphm() {
        return this.fphm;
    }

    public String getId() {
        return this.id;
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

    public String getInvoice_id_old() {
        return this.invoice_id_old;
    }

    public String getIs_deleted() {
        return this.is_deleted;
    }

    public String getOrder_category() {
        return this.order_category;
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

    public String getProduct_name() {
        return this.product_name;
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

    public String getReqMsgId() {
        return this.reqMsgId;
    }

    public String getSend_area() {
        return this.send_area;
    }

    public String getSend_name() {
        return this.send_name;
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

    public String getUpdate_at() {
        return this.update_at;
    }

    public String getUser_id() {
        return this.user_id;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or checks.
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_show(String category_show) {
        this.category_show = category_show;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setInvoice_id_old(String invoice_id_old) {
        this.invoice_id_old = invoice_id_old;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setOrder_category(String order_category) {
        this.order_category = order_category;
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

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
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

    public void setReqMsgId(String reqMsgId) {
        this.reqMsgId = reqMsgId;
    }

    public void setSend_area(String send_area) {
        this.send_area = send_area;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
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

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
