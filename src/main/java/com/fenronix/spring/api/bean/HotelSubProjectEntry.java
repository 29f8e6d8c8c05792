/*
 * Holds one priced sub-product read from JSON, accepting several alternative keys for some fields.
 * It builds a composite id from product id and time with SPLIT, which getIds can take apart again.
 * Many getters expose fields under different names, such as getActivities for label, getVipTips
 * for discount and getSoldSize for sold.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.api.bean.v3.VipPriceDataBean;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelSubProjectEntry extends VipPriceDataBean implements Serializable {
    public static final String SPLIT = "=-=";
    /**
     * Gson fills this from any of sold_price_, sold_price or activity_price, and writes it back as
     * sold_price_. The same pattern applies to market_price, name and product_id.
     */
    @SerializedName(alternate = {"sold_price", "activity_price"}, value = "sold_price_")
    private String activity_price;
    private String avg;
    private String card_price;
    private String comment_number;
    private String discount;
    /**
     * Java serialization of this object needs every non-transient field to be serializable,
     * including the DiscountInfoBean elements in this list.
     */
    private ArrayList<DiscountInfoBean> discount_explain;
    private String hotel_id;
    private int images;
    private String img_url;
    private ArrayList<String> label;
    @SerializedName(alternate = {"market_price", "cost_price"}, value = "market_price_")
    private String market_price;
    @SerializedName(alternate = {"name", "sku_name"}, value = "sku_name_")
    private String name;
    @SerializedName(alternate = {"product_id", "sku_id"}, value = "sku_id_")
    private String product_id;
    private String score;
    private String sold;
    private ArrayList<String> tag;
    private String time;
    private String valid;

    /**
     * Builds "productId=-=time", e.g. ("12", "3") gives "12=-=3". An empty or null time gives
     * productId alone.
     */
    public static String getId(String productId, String time) {
        if (TextUtils.isEmpty(time)) {
            return productId;
        }
        return productId + SPLIT + time;
    }

    /**
     * Always returns two entries, defaulting to "". For example, "12=-=3" gives ["12","3"], "12"
     * gives ["12",""], and null or empty gives ["",""]. Parts after the second are dropped, so
     * "12=-=3=-=4" also gives ["12","3"]. String.split takes a regex, which works here because
     * SPLIT holds no special characters.
     */
    public static final String[] getIds(String id) {
        String[] ids = new String[]{"", ""};
        if (!TextUtils.isEmpty(id)) {
            String[] split = id.split(SPLIT);
            ids[0] = split[0];
            if (split.length > 1) {
                ids[1] = split[1];
            }
        }
        return ids;
    }

    public ArrayList<String> getActivities() {
        return this.label;
    }

    public String getActivityPrice() {
        return this.activity_price;
    }

    public String getCommentNumber() {
        return this.comment_number;
    }

    public ArrayList<DiscountInfoBean> getDiscoutExplain() {
        return this.discount_explain;
    }

    public String getHotelId() {
        return this.hotel_id;
    }

    /**
     * Applies the same rule as the static getId to this entry's own product_id and time.
     */
    public String getId() {
        if (TextUtils.isEmpty(this.time)) {
            return this.product_id;
        }
        return this.product_id + SPLIT + this.time;
    }

    public int getImagesSize() {
        return this.images;
    }

    public String getImgUrl() {
        return this.img_url;
    }

    public String getMarketPrice() {
        return this.market_price;
    }

    public String getProductId() {
        return this.product_id;
    }

    public String getProductName() {
        return this.name;
    }

    public String getScore() {
        return this.score;
    }

    public String getSoldSize() {
        return this.sold;
    }

    public ArrayList<String> getTags() {
        return this.tag;
    }

    /**
     * time must be non-null here. Every "|" becomes "-", so "10:00|12:00" reads "10:00-12:00".
     */
    public String getTime() {
        return this.time.replace("|", "-");
    }

    public String getVipTips() {
        return this.discount;
    }

    /**
     * Returns true exactly when AppUtils.isTrueValue(valid) is false.
     */
    public boolean isFull() {
        return !AppUtils.isTrueValue(this.valid);
    }

    public boolean showAvg() {
        return AppUtils.isTrueValue(this.avg);
    }
}
