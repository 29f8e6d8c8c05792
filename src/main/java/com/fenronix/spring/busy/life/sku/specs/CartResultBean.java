/*
 * Carries a cart id and an item count, and getCartSize returns the count.
 */
package com.fenronix.spring.busy.life.sku.specs;

public class CartResultBean {

    private String cart_id;
    private int shopping_cart;

    public int getCartSize() {
        return shopping_cart;
    }
}
