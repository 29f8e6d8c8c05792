/*
 * One selectable spec of a sku: names, ids, sold and available counts, prices, image, type,
 * free-distribution flag, sub-items and attached promotions, plus VIP price data inherited from
 * VipPriceDataBean. selectSize and tempSelectSize are two separate counts that are only set and
 * read here. The promotion getters split the list on type "1": getBuyGivePromotion() returns the
 * first promotion of that type, while getCorePromotion() prefers a promotion of any other type.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuSpecsBean extends VipPriceDataBean implements MultiItemEntity {

    private String sku_name;
    private String sku_id;
    private String specs_id;
    private String specs_name;
    private String sold;
    private String num;


    private String sold_price;
    private String cost_price;
    private String img_url;
    private String sku_type;

    private String promotion_id;//活动Id

    //分销
    private String retail_free;//是否免费分销


    private int tempSelectSize;
    private int selectSize;

    private ArrayList<SkuSubSpecsBean> sub_sku;

    private List<PromotionBean> promotion;//活动

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    public String getSpecs_id() {
        return specs_id;
    }

    public void setSpecs_id(String specs_id) {
        this.specs_id = specs_id;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    public int getSelectSize() {
        return selectSize;
    }

    public void setTempSelectSize(int selectSize) {
        this.tempSelectSize = selectSize;
    }

    public int getTempSelectSize() {
        return tempSelectSize;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getPromotionId() {
        return promotion_id;
    }

    public String getSold_price() {
        return sold_price;
    }

    public void setSold_price(String sold_price) {
        this.sold_price = sold_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setIndex(String index) {
        // Rewrites specs_name in place as index:name, so a second call adds a second prefix; e.g.
        // "1" and "Large" give "1:Large", and a null name gives "1:null".
        this.specs_name = String.format("%s:%s", index, specs_name);
    }

    public String getSkuName() {
        return sku_name;
    }

    public int getSkuType() {
        return NumberUtils.toInt(sku_type);
    }

    public String getRetail_free() {
        return retail_free;
    }

    /**
     * Returns null for a null or empty list, and the only entry when there is exactly one, even if
     * it is type 1. With more entries it returns the first one whose type is not "1", or null when
     * all of them are type 1.
     */
    public PromotionBean getCorePromotion() {

        if (promotion == null || promotion.size() <= 0) {
            return null;
        }

        if (promotion.size() == 1) {
            return promotion.get(0);
        }

        for (int i = 0; i < promotion.size(); i++) {

            PromotionBean promotionBean = promotion.get(i);

            //优先返回非买赠（类型1）的活动
            if (!TextUtils.equals(promotionBean.getPromotionType(), "1")) {
                return promotionBean;
            }
        }

        return null;
    }

    /**
     * The first promotion of type "1" in list order, or null when there is none or the list is
     * null or empty.
     */
    public PromotionBean getBuyGivePromotion() {

        if (promotion == null || promotion.size() <= 0) {
            return null;
        }

        for (int i = 0; i < promotion.size(); i++) {

            final PromotionBean promotionBean = promotion.get(i);

            if (TextUtils.equals(promotionBean.getPromotionType(), "1")) {
                return promotionBean;
            }
        }

        return null;
    }

    @Override
    public int getItemType() {
        // Every spec reports item type 0, a single layout.
        return 0;
    }

    public boolean isSaleOut() {
        // Sold out once the parsed sold count reaches or passes num; e.g. sold 5 against num 5 is
        // sold out.
        return NumberUtils.toInt(sold) >= NumberUtils.toInt(num);
    }

    public ArrayList<SkuSubSpecsBean> getSubSku() {
        return sub_sku;
    }

}
