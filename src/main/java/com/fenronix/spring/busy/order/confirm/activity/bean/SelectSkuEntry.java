/*
 * Pairs a spec id with a count; SkuSpecsAdapter serialises lists of these to JSON and reads them
 * back to restore counts.
 */
package com.fenronix.spring.busy.order.confirm.activity.bean;

public class SelectSkuEntry {
    private String suit_id;
    private int quantity;

    public SelectSkuEntry(String suit_id, int quantity) {
        this.suit_id = suit_id;
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSuit_id() {
        return suit_id;
    }
}
