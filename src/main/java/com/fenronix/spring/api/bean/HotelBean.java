/*
 * Extends the hotel summary in HotelItem with detail data: nearby-place strings, tag strings, an
 * image list, an honor record and a banner entry. Honor turns two raw string flags into booleans,
 * so callers test isGoldSpring and isUnion instead of comparing strings.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelBean extends HotelItem implements Serializable {
    private ArrayList<String> hotel_nearby;
    private ArrayList<String> hotel_tags;
    private ArrayList<ImageBean> image;

    private Honor honor;

    private HotelAdsEntry manycard_activity_banner;

    public Honor getHonor() {
        return honor;
    }

    public ArrayList<String> getHotelNearby() {
        return hotel_nearby;
    }

    public ArrayList<String> getHotelTags() {
        return hotel_tags;
    }

    /**
     * Returns the stored ArrayList typed as List. It is the same instance, so any change the
     * caller makes also shows here.
     */
    public List<ImageBean> getImageUrls() {
        return image;
    }

    public HotelAdsEntry getManyCardActivityBanner() {
        return manycard_activity_banner;
    }

    public static class Honor implements Serializable {
        private String prize, alliance;

        /**
         * True only when prize is exactly "1". TextUtils.equals returns false when only one side
         * is null, so a missing prize gives false.
         */
        public boolean isGoldSpring() {
            return TextUtils.equals("1", prize);
        }

        /**
         * Unlike isGoldSpring, alliance goes through AppUtils.isTrueValue, so any value that
         * helper accepts counts as true.
         */
        public boolean isUnion() {
            return AppUtils.isTrueValue(alliance);
        }
    }

}
