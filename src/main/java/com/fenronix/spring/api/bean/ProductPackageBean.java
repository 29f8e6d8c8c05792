/*
 * One line of a product package, with a name, quantity, price and time, read under several
 * possible JSON keys.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class ProductPackageBean implements MultiItemEntity {

    /**
     * Each annotated field accepts any of its listed keys: product_name may also come from name,
     * quantity from product_quantity or number, and price from sale_price, price or
     * activity_price.
     */
    @SerializedName(alternate = {"product_name", "name"}, value = "product_name_")
    private String product_name;
    @SerializedName(alternate = {"quantity", "product_quantity", "number"}, value = "quantity_")
    private String quantity;
    @SerializedName(alternate = {"sale_price", "price", "activity_price"}, value = "price_")
    private String price;
    private String time;

    public String getDate() {
        return time;
    }

    public String getProductName() {
        return product_name;
    }

    public String getProductQuantity() {
        return quantity;
    }

    public String getSalePrice() {
        return price;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
