/*
 * Serializable holder for what the order preview needs, filled by one builder-style call and read
 * by CartConfirmPresenter. Type 1 carries a spec and quantity, type 2 carries cart ids, and setAll
 * can set any type along with a market id.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import java.io.Serializable;

public class CartConfirmParams implements Serializable {
    private int businessType;
    private int quantity;
    private String specsId;
    private String cartIds;
    private String marketId;

    public CartConfirmParams withSpecs(int quantity, String specsId) {
        setAll(quantity, specsId, 1, null);
        return this;
    }

    public CartConfirmParams setAll(int quantity, String specsId, int businessType, String marketId) {
        this.businessType = businessType;
        this.quantity = quantity;
        this.specsId = specsId;
        this.marketId = marketId;
        return this;
    }

    /**
     * Only the type and cart ids change here; spec, quantity and market keep any earlier values.
     */
    public CartConfirmParams withCartIds(String ids) {
        businessType = 2;
        cartIds = ids;
        return this;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecsId() {
        return specsId;
    }

    public String getCartIds() {
        return cartIds;
    }

    public String getMarketId() {
        return marketId;
    }
}
