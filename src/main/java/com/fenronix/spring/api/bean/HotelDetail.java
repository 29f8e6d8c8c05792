/*
 * Top-level model of a hotel detail response. It gathers the HotelBean, address, facilities,
 * comment summary, card offers, coupons, other products, contact, labels and tab definitions, and
 * exposes each through a plain getter. The only derived values are isVip and showFreeSpring, which
 * turn raw string flags into booleans. Every other getter returns the stored reference as it is.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.flyco.tablayout.listener.ITabEntity;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店详情
 */
public class HotelDetail implements Serializable {
    private HotelBean hotel;

    /**
     * level is read only through isVip and used only through showFreeSpring. freeimg is returned
     * as the raw string.
     */
    private String level, freeimg, used;

    //酒店标签
    private ArrayList<String> tag;

    //卡信息
    private HotelCardInfo card_ad;

    private ArrayList<FacilitiesEntry> facilities;

    private HotelAddress address;

    //评论归纳
    private CommentSummary comment;

    private ArrayList<Lab> lab;

    //优惠券
    private ArrayList<CouponBean> coupons;
    //商家其他产品
    private ArrayList<SimpleProductBean> other;

    private ContactEntry contact;

    private ArrayList<String> labels;

    public HotelBean getHotelInfo() {
        return hotel;
    }


    /**
     * The VIP state follows whatever AppUtils.isTrueValue treats as true for level.
     */
    public boolean isVip() {
        return AppUtils.isTrueValue(level);
    }

    /**
     * The free offer shows only when used is exactly "0". A null, empty or any other value hides
     * it.
     */
    public boolean showFreeSpring() {
        return TextUtils.equals("0", used);
    }

    public String getFreeImage() {
        return freeimg;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    /**
     * Holds one card entry for each of meeting, room and spa. Each of them may be null when the
     * response leaves it out.
     */
    public static class HotelCardInfo implements Serializable {

        private VipCardEntry meeting, room, spa;

        public VipCardEntry getMeeting() {
            return meeting;
        }

        public VipCardEntry getRoom() {
            return room;
        }

        public VipCardEntry getSpa() {
            return spa;
        }
    }

    public HotelCardInfo getCardAd() {
        return card_ad;
    }

    public ArrayList<FacilitiesEntry> getFacilities() {
        return facilities;
    }

    public HotelAddress getAddress() {
        return address;
    }

    public CommentSummary getCommentSummary() {
        return comment;
    }

    public ArrayList<Lab> getLab() {
        return lab;
    }

    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }

    public ArrayList<SimpleProductBean> getOthers() {
        return other;
    }

    public ContactEntry getContacts() {
        return contact;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    /**
     * A tab definition. getTabTitle and getName return the same field, so the tab label always
     * equals the name. Nothing in this class assigns type except deserialization.
     */
    public static class Lab implements Serializable, ITabEntity {
        private String name;
        private int type;

        /**
         * Leaves type at the int default 0.
         */
        public Lab(String name) {
            this.name = name;
        }

        /**
         * Leaves name null and type 0 until fields are filled.
         */
        public Lab() {
        }

        public String getName() {
            return name;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
