/*
 * Holds one life product and formats its text for LifeItemProvider: the location line, the rating
 * line, the display name and the sold count. Its item type 0 sends it to LifeItemProvider and to a
 * single grid column. Its card margins are not part of the product data; HotelLocalFragment sets
 * them before display.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.api.bean.CommentSummary;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;

import java.util.ArrayList;

public class LifeItemBean implements MultiItemEntity {
    private String hotel_id;
    private String product_id;
    private String type;
    private String img_url;
    private String product_name;
    private String market_name;
    private String price;
    private String activity_price;
    private String market_price;
    private String discount;
    private String valid;
    private String productgroup_id;
    private String surplus;
    private int sold;
    private String city;
    private String classify;
    private CommentSummary comment;
    private ArrayList<String> label;
    private ArrayList<DiscountInfoBean> discount_explain;
    private AddressEntry address;
    /**
     * Card margins in pixels, set through setMarginLeftRight; they stay 0 until then.
     */
    private int marginLeft;
    private int marginRight;

    public AddressEntry getAddress() {
        return address;
    }

    /**
     * Joins city and classify with " | " and skips empty parts. "A" and "B" give "A | B"; only
     * classify "B" gives "B"; both empty give an empty buffer.
     */
    public StringBuffer getCity() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(city)) {
            buffer.append(city);
        }
        if (!TextUtils.isEmpty(classify)) {
            if (buffer.length() > 0) {
                buffer.append(" | ");
            }
            buffer.append(classify);
        }
        return buffer;
    }

    public ArrayList<DiscountInfoBean> getDiscountExplain() {
        return discount_explain;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getImage() {
        return img_url;
    }

    public ArrayList<String> getLabels() {
        return label;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public String getOriginPrice() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * With a comment summary, the result is the score plus "分", a separator, then "评论" plus the
     * count. For example, score "4.8" and 12 comments give "4.8分 | 评论12". An empty score leaves
     * "评论12", and a missing summary gives an empty buffer.
     */
    public StringBuffer getPrizeDesc() {
        StringBuffer buffer = new StringBuffer();
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.getScore())) {
                buffer.append(comment.getScore() + "分");
            }
            if (buffer.length() > 0) {
                buffer.append(" | ");
            }
            buffer.append("评论" + comment.getCommentNumber());
        }
        return buffer;
    }

    public String getProductId() {
        return product_id;
    }

    public String getProductName() {
        // Falls back to product_name only when market_name is null or empty.
        if (TextUtils.isEmpty(market_name)) {
            return product_name;
        }
        return market_name;
    }

    public String getSaleSize() {
        // A sold value of 25 gives "已售25".
        return String.format("已售%s", sold);
    }

    public String getSurplus() {
        return surplus;
    }

    /**
     * Returns this so the call can be chained.
     */
    public LifeItemBean setMarginLeftRight(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        return this;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
