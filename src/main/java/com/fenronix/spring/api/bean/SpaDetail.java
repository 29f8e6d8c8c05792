/*
 * Aggregate detail payload grouping a product, images, contact, comment summary, price expenses,
 * discount strings, instruction trees, buy rules and an expand bean. It exposes only getters, so
 * each part stays null when absent.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class SpaDetail {

    private HotelProjectEntry product;
    private ArrayList<ImageBean> images;
    private ContactEntry contact;
    private CommentSummary comment;
    private SkuPriceExpenses expenses;
    private ArrayList<String> discount;
    private ArrayList<TitleContent> instructions;
    private ArrayList<TitleContentEntry> buy_rules;
    private HotelSpringInfoExpandBean expand;
    public SpaDetail() {
    }

    /**
     * getBuyRlue returns buy_rules as TitleContentEntry items, while instructions uses
     * TitleContent.
     */
    public ArrayList<TitleContentEntry> getBuyRlue() {
        return buy_rules;
    }

    public CommentSummary getComment() {
        return comment;
    }

    public ContactEntry getContact() {
        return contact;
    }

    public ArrayList<String> getDiscounts() {
        return discount;
    }

    public HotelSpringInfoExpandBean getExpand() {
        return expand;
    }

    public SkuPriceExpenses getExpenses() {
        return expenses;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public ArrayList<TitleContent> getInstructions() {
        return instructions;
    }

    public HotelProjectEntry getProduct() {
        return product;
    }

}
