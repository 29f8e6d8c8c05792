/*
 * Wraps a sku detail response: the product entry and an optional hotel expansion block. SkuEntry
 * carries the name, prices, sold count and string flags, and its boolean getters turn those flags
 * into booleans through AppUtils.isTrueValue. SkuEntry also serves the adapter library as a single
 * item type.
 */
package com.fenronix.spring.api.bean.v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SkuDetailBean {

    /**
     * Read from exdend_ or from the key extends, which is a Java keyword and so cannot be a field
     * name.
     */
    @SerializedName(value = "exdend_", alternate = {"extends"})
    private HotelSkuExpandBean exdend;
    private SkuEntry sku_info;


    public SkuEntry getProduct() {
        return sku_info;
    }

    public HotelSkuExpandBean getExpand() {
        return exdend;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SkuDetailBean.
     */
    public class SkuEntry implements MultiItemEntity, Serializable {
        @SerializedName(value = "sku_id_", alternate = {"product_id", "sku_id"})
        private String product_id;

        @SerializedName(value = "name_", alternate = {"name", "product_name", "sku_name"})
        private String product_name;


        /**
         * Either market_price or cost_price fills this one field, and likewise sold_price or
         * activity_price fill activity_price below.
         */
        @SerializedName(value = "market_price_", alternate = {"market_price", "cost_price"})
        private String market_price;
        @SerializedName(value = "sold_price_", alternate = {"sold_price", "activity_price"})
        private String activity_price;

        private String is_retail_product;
        private String sold;//已售10
        private String valid;//是否有效
        private String avg;//是否¥查看均价
        private String hotel_id;
        private ArrayList<String> tag;


        public String getProductId() {
            return product_id;
        }

        public String getSoldSize() {
            return sold;
        }

        public ArrayList<String> getTags() {
            return tag;
        }

        public boolean isFull() {
            // Full is the inverse of valid: any valid value that isTrueValue rejects reports the
            // item as full.
            return !AppUtils.isTrueValue(valid);
        }

        public String getHotelId() {
            return hotel_id;
        }

        public boolean showAvg() {
            return AppUtils.isTrueValue(avg);
        }

        public String getProductName() {
            return product_name;
        }

        public String getMarketPrice() {
            return market_price;
        }

        public String getActivityPrice() {
            return activity_price;
        }


        @Override
        public int getItemType() {
            // Every entry reports item type 0, so there is a single layout.
            return 0;
        }

        public boolean isDistribution() {
            return AppUtils.isTrueValue(is_retail_product);
        }
    }
}
