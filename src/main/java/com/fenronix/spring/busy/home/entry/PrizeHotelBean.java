/*
 * Holds one hotel entry: id, name, image, price, a CommentSummary, an address and a list of tag
 * strings, each read through a getter, with an item type that is always 0. The nested AddressBean
 * keeps address text, distance, distance name and coordinates, and CommentBean keeps score,
 * comment count and tips, all as strings.
 */
package com.fenronix.spring.busy.home.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.CommentSummary;

import java.util.List;

public class PrizeHotelBean implements MultiItemEntity {
    /**
     * Every field stays null until its setter runs, and getters return the stored value as is.
     */
    private String hotel_id;
    private String hotel_name;
    private String image;
    private String price;
    private CommentSummary comment;
    private AddressBean address;
    /**
     * Written by setTag but read through getLabels.
     */
    private List<String> tag;

    public AddressBean getAddress() {
        return address;
    }

    public CommentSummary getComment() {
        return comment;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getLabels() {
        return tag;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int getItemType() {
        // The same 0 for every instance, so a multi-type adapter puts all of them in one view
        // type.
        return 0;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }


    /**
     * Distance and coordinates are strings, so callers must parse them before doing arithmetic,
     * and each is null until set.
     */
    public static class AddressBean {
        private String address;
        private String distance;
        private String distance_name;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistance_name() {
            return distance_name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistance_name(String distance_name) {
            this.distance_name = distance_name;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * Score and comment count are strings too, so numeric use needs parsing first.
     */
    public static class CommentBean {
        private String score;
        private String comment_number;
        private String tips;

        public String getComment_number() {
            return comment_number;
        }

        public String getScore() {
            return score;
        }

        public String getTips() {
            return tips;
        }

        public void setComment_number(String comment_number) {
            this.comment_number = comment_number;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
