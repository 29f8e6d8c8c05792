/*
 * Profit summary with a nested explanation: each ExpConBean under exp_con groups a title with
 * ContentBean entries of text plus img, giving a three-level tree. All values, including totals
 * and counts, are strings, and every field has a setter, so the object can be built or edited in
 * code as well as filled reflectively.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class RetailProfit {

    private String before_total;
    private String deal_num;
    private String exp;
    /**
     * Null until set, so code that loops over the sections has to check it first.
     */
    private List<ExpConBean> exp_con;
    private String notes;
    private String num;
    private String total;

    public String getBefore_total() {
        return before_total;
    }

    public String getDeal_num() {
        return deal_num;
    }

    public String getExp() {
        return exp;
    }

    public List<ExpConBean> getExp_con() {
        return exp_con;
    }

    public String getNotes() {
        return notes;
    }

    public String getNum() {
        return num;
    }

    public String getTotal() {
        return total;
    }

    public void setBefore_total(String before_total) {
        this.before_total = before_total;
    }

    public void setDeal_num(String deal_num) {
        this.deal_num = deal_num;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setExp_con(List<ExpConBean> exp_con) {
        this.exp_con = exp_con;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One titled section of exp_con; content holds its entries in order.
     */
    public static class ExpConBean {

        private List<ContentBean> content;
        private String title;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Leaf entry made of two strings, content and img, either of which may be null.
         */
        public static class ContentBean {

            private String content;
            private String img;

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
