package com.fenronix.spring.busy.mine.comment;

import java.io.Serializable;

/**
 * What WriteCommentActivity needs of the order being commented: the hotel as title, the product,
 * the order id and the order type ("1" hotel, "2" other).
 */
public class CommentParams implements Serializable {
    private final String title;
    private final String productName;
    private final String orderId;
    private final String type;
    private String dir;

    public CommentParams(String title, String productName, String orderId, String type) {
        this.title = title;
        this.productName = productName;
        this.orderId = orderId;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getDir() {
        return dir;
    }
}
