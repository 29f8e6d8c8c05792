/*
 * Plain holder of retail figures: total, unused, reflect_money, deal counts, frozen, differ and
 * low, plus a FrozenExplainBean with a title and content. Every figure is a string with a matching
 * getter and setter. Nothing here parses, checks or relates the figures, so frozen is not
 * subtracted from total, and an empty or non-numeric value passes through unchanged.
 */
package com.fenronix.spring.api.bean;

public class RetailDetail {

    private String total;
    private String unused;
    private String reflect_money;
    private String deal_num;
    private String deal_ppl;
    private String frozen;
    private String differ;
    /**
     * Stays null until it is filled or set, so reading its title or content needs a null check
     * first.
     */
    private FrozenExplainBean frozen_explain;
    private String low;

    public String getDeal_num() {
        return deal_num;
    }

    public String getDeal_ppl() {
        return deal_ppl;
    }

    public String getDiffer() {
        return differ;
    }

    public String getFrozen() {
        return frozen;
    }

    public FrozenExplainBean getFrozen_explain() {
        return frozen_explain;
    }

    public String getLow() {
        return low;
    }

    public String getReflect_money() {
        return reflect_money;
    }

    public String getTotal() {
        return total;
    }

    public String getUnused() {
        return unused;
    }

    public void setDeal_num(String deal_num) {
        this.deal_num = deal_num;
    }

    public void setDeal_ppl(String deal_ppl) {
        this.deal_ppl = deal_ppl;
    }

    public void setDiffer(String differ) {
        this.differ = differ;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setFrozen_explain(FrozenExplainBean frozen_explain) {
        this.frozen_explain = frozen_explain;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setReflect_money(String reflect_money) {
        this.reflect_money = reflect_money;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnused(String unused) {
        this.unused = unused;
    }

    /**
     * Title and content pair explaining the frozen figure; both are mutable strings.
     */
    public static class FrozenExplainBean {

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
