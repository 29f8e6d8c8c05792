/*
 * Gathers one card screen's data into one object: the card, a coupon group, a product group,
 * question-and-answer items, equity entries, a free quota, a membership flag and a validity date.
 * The coupon and product groups share one shape (title, tips, a Tips save block and a typed list),
 * but they are separate classes so each list keeps its own element type. Only validity_date and QA
 * can be replaced after loading, through their setters.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.mine.vipCard.old.FaqItem;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardProduct;
import com.fenronix.spring.busy.mine.vipCard.old.VipRightsCoupon;

import java.util.List;

public class VipCardPageBean {

    private VipCard card;
    private VipCoupon coupon;
    private VipProduct product;
    private List<FaqItem> QA;
    /**
     * Exposed through getVipRights rather than through a getter named after the field.
     */
    private List<VipRights> equity;
    private VipcardFreeBean free;
    /**
     * Read through isVip, which returns this flag unchanged.
     */
    private boolean is_member;
    private String validity_date;


    public VipCard getCard() {
        return card;
    }

    public VipCoupon getCoupon() {
        return coupon;
    }

    public VipProduct getProduct() {
        return product;
    }

    public List<FaqItem> getQA() {
        return QA;
    }

    public List<VipRights> getVipRights() {
        return equity;
    }

    public VipcardFreeBean getFree() {
        return free;
    }

    public boolean isVip() {
        return is_member;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(String validity_date) {
        this.validity_date = validity_date;
    }

    public void setQA(List<FaqItem> QA) {
        this.QA = QA;
    }

    /**
     * Read-only counterpart of VipCard2.FreeBean, also usable as a multi-item row with type fixed
     * at 4. Its three counters are not checked against each other.
     */
    public static class VipcardFreeBean implements MultiItemEntity {

        private int current;
        private int total;
        private int remaining;
        private String expire_at;

        public int getCurrent() {
            return current;
        }


        public int getTotal() {
            return total;
        }


        public int getRemaining() {
            return remaining;
        }


        public String getExpire_at() {
            return expire_at;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }


    public static class VipCoupon {

        private String title;
        private String tips;
        private Tips save;
        private List<VipRightsCoupon> coupon;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public Tips getSave() {
            return save;
        }

        public List<VipRightsCoupon> getCoupon() {
            return coupon;
        }


    }

    public static class VipProduct {

        private String title;
        private String tips;
        private Tips save;
        private List<VipCardProduct> product;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public Tips getSave() {
            return save;
        }

        public List<VipCardProduct> getProduct() {
            return product;
        }

    }

    /**
     * Shared by VipCoupon and VipProduct for their save block; amount stays a string, and no
     * numeric parsing is done here.
     */
    public static class Tips {

        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }


    }
}
