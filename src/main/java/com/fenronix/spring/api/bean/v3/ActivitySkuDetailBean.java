/*
 * Extends the base SKU item with detail-page data: images, specs, the collage list, an
 * explanation, sale dates, promotions and coupon flags. Its derived getters pick promotions by
 * type, take the first image for sharing, join labels and decide the sold-out state from the
 * specs. The nested SkuExplain merges the buy rules and the HTML introduction blocks into single
 * strings for display.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ActivitySkuDetailBean extends SkuItemBean {
    private List<CollageBean> collage_list;
    private ArrayList<ImageBean> sku_img;
    private ArrayList<SkuSpecsBean> sku_specs;
    private SkuExplain sku_explain;
    private String sell_start_date;
    private String sell_end_date;
    private List<PromotionBean> promotion;
    private boolean coupon, red_packet;
    //活动责任人信息
    private ContactEntry contact;

    /**
     * Both dates are inserted as stored, with no parsing or reformatting.
     */
    public String getActivityDate() {
        return String.format("售卖时间：%s至%s", sell_start_date, sell_end_date);
    }

    /**
     * Returns the first promotion whose type is "1", or null when none matches or the list is null
     * or empty.
     */
    public PromotionBean getBuyGivePromotion() {
        if (promotion != null && promotion.size() > 0) {
            for (int i = 0; i < promotion.size(); i++) {
                PromotionBean p = promotion.get(i);
                if (TextUtils.equals(p.getPromotionType(), "1")) {
                    return p;
                }
            }
        }
        return null;
    }

    public List<CollageBean> getCollages() {
        return collage_list;
    }

    public ContactEntry getContacts() {
        return contact;
    }

    /**
     * A single promotion is returned whatever its type. With several, the first whose type is not
     * "1" is chosen, so types ["1","2","3"] give the "2" entry and ["1","1"] give null.
     */
    public PromotionBean getCorePromotion() {
        if (promotion != null && promotion.size() > 0) {
            if (promotion.size() == 1) {
                return promotion.get(0);
            }
            for (int i = 0; i < promotion.size(); i++) {
                PromotionBean p = promotion.get(i);
                if (!TextUtils.equals(p.getPromotionType(), "1")) {
                    return p;
                }
            }
        }
        return null;
    }

    public ArrayList<ImageBean> getImages() {
        return sku_img;
    }

    /**
     * Uses the first image only, and gives null when there are no images.
     */
    public String getShareImageUrl() {
        if (sku_img != null && sku_img.size() > 0) {
            return sku_img.get(0).getImgUrl();
        }
        return null;
    }

    /**
     * 获取门票详情
     *
     * @return
     */
    public SkuExplain getSkuExplain() {
        return sku_explain;
    }

    /**
     * 获取标签文本
     *
     * @return
     */
    public String getSkuLabels() {
        // Labels come from the base class and are joined with two spaces, so ["a","b"] gives "a
        // b". The result is null rather than empty when there are no labels.
        List<String> skuLab = getSku_label();
        if (skuLab != null && skuLab.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String s : skuLab) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(s);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 获取规格列表
     *
     * @return
     */
    public ArrayList<SkuSpecsBean> getSkuSpecs() {
        return sku_specs;
    }

    /**
     * 是否含有优惠券
     *
     * @return
     */
    public boolean hasCoupon() {
        return coupon;
    }

    /**
     * 是否含有红包
     *
     * @return
     */
    public boolean hasRedPacket() {
        return red_packet;
    }

    /**
     * 所有规格都已售罄（无规格时也视为售罄）
     *
     * @return
     */
    public boolean isSaleOut() {
        // Any single spec that is not sold out makes the whole SKU available.
        if (sku_specs != null && sku_specs.size() > 0) {
            for (int i = 0; i < sku_specs.size(); i++) {
                SkuSpecsBean ssb = sku_specs.get(i);
                if (!ssb.isSaleOut()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static class Introduce {
        private String html;

        public String getHtml() {
            return html;
        }
    }

    public static class SkuExplain {
        private String buy_rules;
        private ArrayList<Introduce> introduce;

        public String getBuy_rules() {
            return buy_rules;
        }

        /**
         * Joins only the introduction blocks, with "<p/>" between them and none before the first;
         * the result is empty when there are no blocks.
         */
        public String getH5Detail() {
            StringBuffer sb = new StringBuffer();
            if (introduce != null && introduce.size() > 0) {
                for (int i = 0; i < introduce.size(); i++) {
                    if (i > 0) {
                        sb.append("<p/>");
                    }
                    sb.append(introduce.get(i).getHtml());
                }
            }
            return sb.toString();
        }

        /**
         * Unlike getH5Detail, this returns empty whenever buy_rules is empty, even if introduction
         * blocks exist. Otherwise the blocks follow buy_rules directly, with no separator before
         * the first, so rules R and blocks A, B give "RA<p/>B".
         */
        public String getHtml() {
            if (TextUtils.isEmpty(buy_rules)) {
                return "";
            }
            StringBuffer sb = new StringBuffer(buy_rules);
            if (introduce != null && introduce.size() > 0) {
                for (int i = 0; i < introduce.size(); i++) {
                    if (i > 0) {
                        sb.append("<p/>");
                    }
                    sb.append(introduce.get(i).getHtml());
                }
            }
            return sb.toString();
        }
    }
}
