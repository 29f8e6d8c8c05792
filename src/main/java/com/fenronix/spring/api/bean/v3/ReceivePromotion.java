/*
 * Wraps the SKU id returned for a received promotion.
 */
package com.fenronix.spring.api.bean.v3;

public class ReceivePromotion {
    private String sku_id;

    public String getSkuId() {
        return sku_id;
    }

}
