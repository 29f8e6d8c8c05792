/*
 * Carries a mystery box's SKU count and a list of per-SKU image URL, specs name and sold price,
 * all kept as strings from the payload.
 */
package com.fenronix.spring.api.bean.v3;

import java.util.ArrayList;

public class MysteryBoxInfo {
    private int sku_num;
    /**
     * sku_num is stored on its own and is not derived from the size of sku_data.
     */
    private ArrayList<SkuInfo> sku_data;

    public int getSkuNum() {
        return sku_num;
    }

    public ArrayList<SkuInfo> getSkuData() {
        return sku_data;
    }

    public static class SkuInfo {
        private String img_url;
        private String specs_name;
        private String sold_price;

        public String getImgUrl() {
            return img_url;
        }

        public String getSpecsName() {
            return specs_name;
        }

        public String getSoldPrice() {
            return sold_price;
        }
    }
}
