/*
 * Data for a share poster: text and image URLs come from the filled fields, four Bitmap fields are
 * attached afterwards through setters, and recycle releases them all. activity_img accepts any of
 * four JSON keys through Gson alternates, and addFirstPoster can put one more image ahead of them.
 */
package com.fenronix.spring.api.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareContentBean {

    /**
     * Gson reads this list from "share_img_", "share_img", "activity_img" or "share_img_url", and
     * writes it back under "share_img_".
     */
    @SerializedName(value = "share_img_", alternate = {"share_img", "activity_img", "share_img_url"})
    private ArrayList<String> activity_img;
    private String background_img;
    private String cost_price;
    private String end_date;
    private String photo;
    private String share_content;
    private String share_url;
    private String sku_name;
    private String sku_price;
    private String nick_name;
    private String start_date;
    private int poster_type;

    private Bitmap shareBgBitmap;
    private Bitmap wxQRBitmap;
    private Bitmap userBitmap;
    private Bitmap shareBitmap;

    public String getBgUrl() {
        return background_img;
    }
    public int getPosterStyle() {
        return poster_type;
    }

    public String getCostPrice() {
        return cost_price;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getSaleTime() {
        // start_date and end_date are placed after a fixed label and joined by "-"; a null date is
        // printed as the text "null".
        return String.format("售卖时间：%s-%s", start_date, end_date);
    }

    public String getShareContent() {
        return share_content;
    }

    public String getShareUrl() {
        return share_url;
    }

    public String getSkuName() {
        return sku_name;
    }

    public String getSkuPrice() {
        return sku_price;
    }

    public String getUserPhoto() {
        return photo;
    }


    public void setShareBgBitmap(Bitmap shareBgBitmap) {
        this.shareBgBitmap = shareBgBitmap;
    }

    public Bitmap getShareBgBitmap() {
        return shareBgBitmap;
    }

    public void setWxQRBitmap(Bitmap wxQRBitmap) {
        this.wxQRBitmap = wxQRBitmap;
    }

    public Bitmap getWxQRBitmap() {
        return wxQRBitmap;
    }

    public void setUserBitmap(Bitmap userBitmap) {
        this.userBitmap = userBitmap;
    }

    public Bitmap getUserBitmap() {
        return userBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public ArrayList<String> getActivityImg() {
        return activity_img;
    }

    /**
     * Creates the list on first use, then inserts at index 0 so this poster comes before every
     * image already present.
     */
    public void addFirstPoster(String posterImg) {
        if (activity_img == null)
            activity_img = new ArrayList<>();
        activity_img.add(0, posterImg);
    }


    /**
     * Empties the image list but keeps the list object, then recycles each bitmap unless it is
     * already recycled and nulls its field. A second call finds the fields null and leaves them
     * alone. A bitmap must not be drawn after it has been recycled.
     */
    public void recycle() {
        if (activity_img != null) {
            activity_img.clear();
        }
        if (shareBgBitmap != null) {
            if (!shareBgBitmap.isRecycled())
                shareBgBitmap.recycle();
            shareBgBitmap = null;
        }
        if (wxQRBitmap != null) {
            if (!wxQRBitmap.isRecycled())
                wxQRBitmap.recycle();
            wxQRBitmap = null;
        }
        if (userBitmap != null) {
            if (!userBitmap.isRecycled())
                userBitmap.recycle();
            userBitmap = null;
        }
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled())
                shareBitmap.recycle();
            shareBitmap = null;
        }
    }
}
