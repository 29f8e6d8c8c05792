/*
 * Share page model built from plain beans: a top level with is_member, share_id, a SharePrize, a
 * Record and a list of Rule, where Record holds two lists of the same InviteRecord type. Each
 * field has a getter and a setter, so any part can be replaced in code after filling, and nested
 * objects stay null until set.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class SharePage {

    /**
     * Primitive boolean, so an unset value reads as false; its getter keeps the field name, giving
     * isIs_member.
     */
    private boolean is_member;

    private String share_id;
    private SharePrize share_prize;
    private Record record;
    /**
     * Rule blocks in their given order; null until set.
     */
    private List<Rule> rule;

    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public String getShare_id() {
        return share_id;
    }

    public SharePrize getShare_prize() {
        return share_prize;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setShare_prize(SharePrize share_prize) {
        this.share_prize = share_prize;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    /**
     * Returns the stored list itself, so changes made through it change this page.
     */
    public List<Rule> getRule() {
        return rule;
    }

    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }


    /**
     * prize and num are both strings; a caller that treats num as a number has to parse it.
     */
    public static class SharePrize {
        private String prize;
        private String num;

        public String getPrize() {
            return prize;
        }

        public String getNum() {
            return num;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * share_record and buy hold the same InviteRecord type, so code written for one list also
     * works for the other; either may be null.
     */
    public static class Record {
        private List<InviteRecord> share_record;
        private List<InviteRecord> buy;

        public List<InviteRecord> getShare_record() {
            return share_record;
        }

        public List<InviteRecord> getBuy() {
            return buy;
        }

        public void setShare_record(List<InviteRecord> share_record) {
            this.share_record = share_record;
        }

        public void setBuy(List<InviteRecord> buy) {
            this.buy = buy;
        }
    }

    /**
     * One entry in either Record list: eighteen fields, all strings, including flags such as
     * is_buy, is_rebate and shared, and amounts such as pay_money, rebate_price, member_price and
     * tax. Flag checks are therefore text comparisons, and amounts have to be parsed before any
     * arithmetic.
     */
    public static class InviteRecord {

        private String id;
        private String order_id;
        private String sharer;
        private String should_prize;
        private String nickname;
        private String create_at;
        private String is_buy;
        private String photo;
        private String is_rebate;
        private String update_at;
        private String shared;
        private String out_order_no;
        private String pay_money;
        private String member_id;
        private String rebate_price;
        private String transaction_id;
        private String member_price;
        private String tax;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSharer() {
            return sharer;
        }

        public String getShould_prize() {
            return should_prize;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_at() {
            return create_at;
        }

        /**
         * is_buy is returned as raw text; the caller decides which strings count as true, since
         * nothing here interprets it.
         */
        public String getIs_buy() {
            return is_buy;
        }

        public String getPhoto() {
            return photo;
        }

        /**
         * Same for is_rebate: the string comes back unchanged.
         */
        public String getIs_rebate() {
            return is_rebate;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getShared() {
            return shared;
        }

        public String getOut_order_no() {
            return out_order_no;
        }

        /**
         * Amounts come back exactly as filled, with no rounding or currency formatting.
         */
        public String getPay_money() {
            return pay_money;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getRebate_price() {
            return rebate_price;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getTax() {
            return tax;
        }

        /**
         * The setters mirror the getters one to one and do no checks, so any string, including
         * null, is stored as given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setSharer(String sharer) {
            this.sharer = sharer;
        }

        public void setShould_prize(String should_prize) {
            this.should_prize = should_prize;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setIs_rebate(String is_rebate) {
            this.is_rebate = is_rebate;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setShared(String shared) {
            this.shared = shared;
        }

        public void setOut_order_no(String out_order_no) {
            this.out_order_no = out_order_no;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setRebate_price(String rebate_price) {
            this.rebate_price = rebate_price;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setMember_price(String member_price) {
            this.member_price = member_price;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }
    }

    /**
     * One rule block: a title and an ordered list of content lines; content may be null when
     * unset.
     */
    public static class Rule {
        private String title;
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the caller's list reference, not a copy, so later edits by the caller show up
         * here.
         */
        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
