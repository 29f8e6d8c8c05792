/*
 * Refund status and timeline: an overall back_status, creation time and refund price, plus a list
 * of progress steps, each with its own title, time, content and numeric status. The overall
 * back_status is a String while each step's back_status is an int, and the two are never compared
 * or combined here.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class RefundProgress {

    private String back_status;
    private String create_at;
    private String refund_price;
    private List<ProgressBean> progress;

    public String getBack_status() {
        return back_status;
    }

    public String getCreate_at() {
        return create_at;
    }

    public List<ProgressBean> getProgress() {
        return progress;
    }

    public String getRefund_price() {
        return refund_price;
    }

    /**
     * There is no setter for back_status, so only creation time, progress and refund price can be
     * changed after filling.
     */
    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setProgress(List<ProgressBean> progress) {
        this.progress = progress;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    /**
     * Inside this file, the simple name ResultBean refers to this nested class, not to
     * com.fenronix.spring.api.bean.ResultBean.
     */
    public static class ResultBean {

        private String card;
        private String time;

        public String getCard() {
            return card;
        }

        public String getTime() {
            return time;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One progress step; with getters only, steps are filled reflectively.
     */
    public static class ProgressBean {

        private String title;
        private String time;
        private String content;
        private int back_status;

        public int getBack_status() {
            return back_status;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
