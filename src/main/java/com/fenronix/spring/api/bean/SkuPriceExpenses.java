/*
 * Price line for a SKU in a multi-item list with the fixed item type 51; it is Serializable
 * together with its Packages and Discount entries. Gson fills sold_price from "sold_price_",
 * "price" or "sold_price", and date_num from "num_", "quantity" or "date_num".
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SkuPriceExpenses implements MultiItemEntity, Serializable {

    /**
     * Has no standard getter or setter pair: showExpenses(boolean) writes it and showExpenses()
     * reads it; it is false until set.
     */
    private boolean showExpenses;
    @SerializedName(value = "sold_price_", alternate = {"price", "sold_price"})
    private String sold_price;
    @SerializedName(value = "num_", alternate = {"quantity", "date_num"})
    private String date_num;
    private String average;
    private String sku_name;
    private ArrayList<Discount> discount;
    private ArrayList<Packages> packages;

    @Override
    public int getItemType() {
        return 51;
    }

    public String getName() {
        return sku_name;
    }

    public String getSoldPrice() {
        return sold_price;
    }

    public String getNum() {
        return date_num;
    }

    public String getAveragePrice() {
        return average;
    }

    public void setSkuName(String sku_name) {
        this.sku_name = sku_name;
    }

    public void showExpenses(boolean showExpenses) {
        this.showExpenses = showExpenses;
    }

    public boolean showExpenses() {
        return showExpenses;
    }

    /**
     * True only for a non-null, non-empty packages list; an empty list counts the same as no list.
     */
    public boolean isRoom() {
        return packages != null && packages.size() > 0;
    }

    public ArrayList<Packages> getPackages() {
        return packages;
    }

    public ArrayList<Discount> getDiscountInfo() {
        return discount;
    }

    public static class Packages implements Serializable {
        private String price;
        private String date;

        public String getPrice() {
            return price;
        }

        /**
         * getName returns the date field, and in Discount getDiscount returns sub_price, so the
         * getter names differ from the field names.
         */
        public String getName() {
            return date;
        }
    }

    public static class Discount implements Serializable {
        private String sub_price;
        private String name;

        public String getDiscount() {
            return sub_price;
        }

        public String getName() {
            return name;
        }

    }
}
