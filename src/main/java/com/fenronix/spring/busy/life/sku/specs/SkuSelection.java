/*
 * Serializable holder for the item id, specs id and stock count of an existing selection, passed
 * through a fragment argument Bundle so the picker can preselect that spec.
 */
package com.fenronix.spring.busy.life.sku.specs;

import java.io.Serializable;

public class SkuSelection implements Serializable {
    private int stock;
    private String specsId, itemId;

    /**
     * Parameters come in the order item id, specs id, stock, which differs from the field
     * declaration order.
     */
    public SkuSelection(String itemId, String specsId, int stock) {
        this.stock = stock;
        this.specsId = specsId;
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getStock() {
        return stock;
    }

    public String getSpecsId() {
        return specsId;
    }
}
