/*
 * Gson-mapped response of the giveCard request, read by GiveFragment to choose the shared image
 * and the mini-program page path.
 */
package com.fenronix.spring.busy.mine.card.old.give;

import com.google.gson.annotations.SerializedName;

public class GiveResult {
    private String imageUrl;
    /**
     * Gson fills skuId from whichever of these three keys appears; if several appear, the last one
     * parsed wins.
     */
    @SerializedName(value = "sku_id_", alternate = {"activity_id", "sku_id"})
    private String skuId;
    /**
     * 赠送id
     */
    private String giveId;


    /**
     * 赠送类型
     */
    private int type;

    public String getSkuId() {
        return skuId;
    }

    public String getGiveId() {
        return giveId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }
}
