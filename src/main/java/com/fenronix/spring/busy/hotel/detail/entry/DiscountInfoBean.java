/*
 * Holds one discount record that Gson fills from JSON and that can also sit in a multi-item list
 * as a row of type 0. The setters and the chaining setId let code build or edit discounts locally,
 * and valid() reads the is_valid flag.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;

public class DiscountInfoBean implements Serializable, MultiItemEntity {
    /**
     * Gson reads any of the alternate keys or "id_" into this field when deserializing, and writes
     * it back under "id_".
     */
    @SerializedName(alternate = {"primary_id", "id"}, value = "id_")
    private String primary_id;
    @SerializedName(alternate = {"discount_name", "name"}, value = "name_")
    private String name;
    /**
     * Any of three JSON keys, or "price_", fills this one field, so {"price":"20"} and
     * {"discount_amount":"20"} both make getDiscountPrice() return "20".
     */
    @SerializedName(alternate = {"discount_price", "discount_amount", "price"}, value = "price_")
    private String discount_amount;
    /**
     * Defaults to "1" through the field initializer, which Gson keeps when the key is absent
     * because the class has an implicit no-arg constructor.
     */
    private String is_valid = "1";

    public String getDiscountPrice() {
        return discount_amount;
    }

    public String getName() {
        return name;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * Returns this so that a new bean can be built and given an id in one expression.
     */
    public DiscountInfoBean setId(String id) {
        primary_id = id;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public boolean valid() {
        // The answer comes from AppUtils.isTrueValue on the raw string, so a missing key falls
        // back to the default "1".
        return AppUtils.isTrueValue(this.is_valid);
    }
}
