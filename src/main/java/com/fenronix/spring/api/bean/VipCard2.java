/*
 * Groups a card description, a free-use quota, a list of equity entries and a membership flag,
 * using three nested holder types. CardBean carries VipCard's fields except discount and isVip,
 * with no item type, and has setters for all fields but price. FreeBean repeats the counters of
 * VipCardPageBean.VipcardFreeBean but adds setters. Card, free and equity can each be replaced
 * whole through their setters.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class VipCard2 {

    private CardBean card;
    private FreeBean free;
    /**
     * Has only the getter isIs_member, unlike card, free and equity, which also have setters.
     */
    private boolean is_member;
    /**
     * getEquity hands back this list object itself rather than a copy, so changes a caller makes
     * to it show up here; it is null if never filled.
     */
    private List<EquityBean> equity;

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public FreeBean getFree() {
        return free;
    }

    public void setFree(FreeBean free) {
        this.free = free;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public List<EquityBean> getEquity() {
        return equity;
    }

    public void setEquity(List<EquityBean> equity) {
        this.equity = equity;
    }

    /**
     * One equity entry made of title, icon and comment strings, each with a getter and a setter
     * that do no checks.
     */
    public static class EquityBean {

        private String title;
        private String icon;
        private String comment;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    /**
     * Keeps current, total and remaining as independent ints, and nothing here works one out from
     * the others. Total 5, current 2 and remaining 0 stay exactly as set.
     */
    public static class FreeBean {

        private int current;
        private int total;
        private int remaining;
        /**
         * Kept as a raw string; no date parsing or format is applied here.
         */
        private String expire_at;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }
    }

    /**
     * Price has a getter but no setter, unlike every other field in this class.
     */
    public static class CardBean {

        private String level_id;
        private String level_name;
        private String price;
        private String card_surface;
        private String mini_card_surface;
        private boolean is_business;

        private int valid_date;

        private String remarks;

        public int getValid_date() {
            return valid_date;
        }

        public void setValid_date(int valid_date) {
            this.valid_date = valid_date;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getPrice() {
            return price;
        }

        public String getCard_surface() {
            return card_surface;
        }

        public void setCard_surface(String card_surface) {
            this.card_surface = card_surface;
        }

        public boolean isIs_business() {
            return is_business;
        }

        public void setIs_business(boolean is_business) {
            this.is_business = is_business;
        }

        public String getMini_card_surface() {
            return mini_card_surface;
        }

        public void setMini_card_surface(String mini_card_surface) {
            this.mini_card_surface = mini_card_surface;
        }

    }
}
