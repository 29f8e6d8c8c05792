/*
 * Base class that adds VIP price data to SkuItemBean and SkuSpecsBean. The nested vip_discount
 * holds a price and a label, and each getter returns null when it is absent.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

public class VipPriceDataBean {

    static class VipPriceBean {
        private String vip_price;//"VIP价格"
        private String vip_tag;//"VIP标签"

        public String getPrice() {
            return vip_price;
        }

        public String getLabel() {
            return vip_tag;
        }
    }


    private VipPriceBean vip_discount;


    public String getVipLabel() {
        return vip_discount == null ? null : vip_discount.getLabel();
    }

    public boolean showVipPrice() {
        // The VIP price is shown only when a non-empty label exists, so a price without a label
        // stays hidden.
        return vip_discount != null && !TextUtils.isEmpty(vip_discount.getLabel());
    }

    public String getVipPrice() {
        return vip_discount == null ? null : vip_discount.getPrice();
    }
}
