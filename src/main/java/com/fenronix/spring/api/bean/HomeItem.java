/*
 * Describes one home entry, banner or activity that can sit in a multi-type list and act as a jump
 * target. The JumpTarget methods expose category as the action, type as the first action and
 * jump_id as the id, and getExtra hands this item to JumpExtras.buildExtras. city is the only
 * field with a setter, which HomeRecommendCity uses to stamp its tab's city onto items.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.jump.JumpExtras;
import com.fenronix.spring.jump.JumpTarget;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeItem implements MultiItemEntity, JumpTarget {

    private String title;
    /**
     * Gson fills img_url from the key img_url_, or from img_url or img as alternates; when several
     * appear, the last one read wins.
     */
    @SerializedName(value = "img_url_", alternate = {"img_url", "img"}) private String img_url;
    private String city;
    private String page_id;
    private int type;
    private String category;
    private String sort;
    private String price;
    private ArrayList<HotelBean> info;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getCity() {
        return city;
    }

    public boolean fromProvince() {
        // True when city is set and is not the literal 全国; a null or empty city gives false.
        return !TextUtils.isEmpty(city) && !TextUtils.equals("全国", city);
    }

    public String getPrice() {
        return price;
    }

    @Override public int getJumpAction() {
        // category is a string, so the action number comes from NumberUtils.toInt; for example "3"
        // gives 3.
        return NumberUtils.toInt(category);
    }

    @Override public String getJumpId() {
        return jump_id;
    }

    @Override public int getJumpFirstAction() {
        return type;
    }

    private String jump_id;
    private String jump_url;

    public String getPageId() {
        // Falls back to jump_id when page_id is null or empty; for example page_id "" and jump_id
        // "42" give "42".
        return TextUtils.isEmpty(page_id) ? jump_id : page_id;
    }

    public String getSort() {
        return sort;
    }

    public String getJumpUrl() {
        return jump_url;
    }

    public ArrayList<HotelBean> getInfo() {
        return info;
    }

    @Override public int getItemType() {
        return 0;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override public HashMap<String, String> getExtra() {
        return JumpExtras.buildExtras(this);
    }

    /**
     * Read-only hotel summary carried in the info list.
     */
    public static class HotelBean {
        private String hotel_id;
        private String name;
        private String city;
        private String cover_img;
        private String price;

        public String getHotelId() {
            return hotel_id;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getCoverImg() {
            return cover_img;
        }

        public String getPrice() {
            return price;
        }
    }
}
